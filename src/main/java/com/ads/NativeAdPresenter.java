/*
 * Holds the banner ad and the touch it came from, plus four collaborators that are assigned after
 * construction; it has no behaviour of its own.
 */
package com.ads;

import android.view.WindowManager;

/** A banner that a touched widget reveals in place, over the app's activity. */
final class NativeAdPresenter {
    final BannerAd ad;
    final TouchInfo touch;
    /**
     * These four start null and are set outside the constructor.
     */
    ApWidgetListener listener;
    WindowManager windowManager;
    AdContainer container;
    MultiAdTypeFactory factory;

    NativeAdPresenter(BannerAd ad, TouchInfo touch) {
        this.ad = ad;
        this.touch = touch;
    }
}
