package com.ads;

import android.view.View;

/**
 * What an MRAID view tells its host. The host's listeners implement the first set of names; MraidView, its clients
 * and its JS bridge call the second set, each of which forwards to its match.
 */
interface AdEventListener {
    void onClose();

    void onShow(View view);

    void onReward(ScreenInfo info);

    void onError(Action action);

    void onLoad(String url);

    default void onReady(boolean ready) {
    }

    void onClick();

    void onOpenUrl(String event);

    void onExpand();

    void onCollapse();

    default void reportEvent(String event) {
        onOpenUrl(event);
    }

    default void onAction(Action action) {
        onError(action);
    }

    default void onEvent(UrlEvent event) {
        onError(event);
    }

    default void onExpand(String url) {
        onLoad(url);
    }

    default void setCustomClose(boolean ready) {
        onReady(ready);
    }

    default void onResize(ScreenInfo info) {
        onReward(info);
    }

    default void onShowCustomView(View view) {
        onShow(view);
    }

    // The page's load expands the ad (its listener reports the load); the custom view's end collapses it (the video stops).
    default void onPageLoaded() {
        onExpand();
    }

    default void onHideCustomView() {
        onCollapse();
    }

    default void onError() {
        onClick();
    }
}
