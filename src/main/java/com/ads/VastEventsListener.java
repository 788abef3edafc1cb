/*
 * Abstract callbacks the video views call: close buttons and an ad with no end card send onClose,
 * the web player's end sends onComplete, and a player error sends onLifetimeEvent then
 * onContentBarError.
 */
package com.ads;

/**
 * Receives a video ad view's events: the player's, the controls', the end card's and the content bar's.
 */
abstract class VastEventsListener {
    public abstract void onMute();

    public abstract void onUnmute();

    public abstract void onEndCardAction(Action action);

    public abstract void onLifetimeEvent(String key, Object value);

    public abstract void onComplete();

    public abstract void onVideoClick();

    public abstract void onContentBarClick();

    public abstract void onContentBarError();

    public abstract void onContentBarShown();

    public abstract void onClose();

    public abstract void onPause();

    public abstract void onResume();
}
