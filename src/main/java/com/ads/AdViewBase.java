/*
 * Base of the web player callbacks. position and duration are volatile, so values the JS bridge
 * writes on its thread are visible to other threads.
 */
package com.ads;

/**
 * The web player's callbacks, which VideoJsBridge calls for the page: ready, ended and time update, with the
 * position and length the page reported, in ms.
 */
abstract class AdViewBase {
    volatile int position;
    volatile int duration;

    abstract void onReady();

    public abstract void onEnded();

    public abstract void onTimeUpdate();
}
