package com.ads;

import android.view.View;

/** The inline MRAID banner's listener: the MRAID events it does not take do nothing. */
interface MraidBannerListener extends AdEventListener {
    void onTrack(PageEntry entry);

    void onClick(Action action);

    void onLoaded();

    @Override
    default void onShow(View view) {
    }

    @Override
    default void onReward(ScreenInfo info) {
    }

    @Override
    default void onError(Action action) {
        onClick(action);
    }

    @Override
    default void onLoad(String url) {
    }

    @Override
    default void onClick() {
    }

    @Override
    default void onOpenUrl(String event) {
    }

    @Override
    default void onExpand() {
        onLoaded();
    }

    @Override
    default void onCollapse() {
    }
}
