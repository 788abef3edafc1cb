package com.ads;

/**
 * The web player's callbacks, which VideoJsBridge calls for the page: ready (onPrepare), ended (onShown) and
 * time update (onClose), with the position and length the page reported, in ms.
 */
abstract class AdViewBase {
    volatile int position;
    volatile int duration;

    abstract void onPrepare();

    public abstract void onShown();

    public abstract void onClose();
}
