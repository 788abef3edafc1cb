/*
 * Routes a close icon tap to onDismiss on the listener of whichever banner view it was built with;
 * each constructor leaves the other view null.
 */
package com.ads;

import android.view.View;

/** The close icon of an HTML banner (type 5) or an image banner (type 1). */
final class IconClickListener implements View.OnClickListener {
    final HtmlAdView htmlAdView;
    final BannerAdView bannerAdView;

    IconClickListener(HtmlAdView htmlAdView) {
        this.htmlAdView = htmlAdView;
        this.bannerAdView = null;
    }

    IconClickListener(BannerAdView bannerAdView) {
        this.htmlAdView = null;
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final void onClick(View view) {
        // The HTML view is used when set; otherwise the banner view is read. A null listener makes
        // the tap do nothing.
        BannerListener listener = htmlAdView != null ? htmlAdView.listener : bannerAdView.listener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
