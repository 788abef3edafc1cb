/*
 * Adds onTrack for sending tracking requests, and lets implementers override only the banner
 * events they use.
 */
package com.ads;

import android.view.View;

/** The inline MRAID banner's listener: the MRAID events it does not take do nothing. */
interface MraidBannerListener extends AdEventListener {
    /**
     * Takes a ready tracking request; PlacementListener also builds one here from reportEvent.
     */
    void onTrack(PageEntry entry);

    @Override
    default void onShowCustomView(View view) {
    }

    @Override
    default void onResize(ScreenInfo info) {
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
    default void onHideCustomView() {
    }
}
