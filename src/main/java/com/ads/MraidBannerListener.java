package com.ads;

import android.view.View;

/** The inline MRAID banner's listener: the MRAID events it does not take do nothing. */
interface MraidBannerListener extends AdEventListener {
    void onTrack(PageEntry entry);

    void onClick(Action action);

    void onLoaded();

    @Override
    default void onShowCustomView(View view) {
    }

    @Override
    default void onResize(ScreenInfo info) {
    }

    @Override
    default void onAction(Action action) {
        onClick(action);
    }

    @Override
    default void onExpand(String url) {
    }

    @Override
    default void onError() {
    }

    @Override
    default void reportEvent(String event) {
    }

    @Override
    default void onPageLoaded() {
        onLoaded();
    }

    @Override
    default void onHideCustomView() {
    }
}
