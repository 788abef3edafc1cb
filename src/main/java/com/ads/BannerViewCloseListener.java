/*
 * Forwards a tap on a BannerView's close control to that banner's closeListener runnable, which
 * must be set before the first tap.
 */
package com.ads;

import android.view.View;

final class BannerViewCloseListener implements View.OnClickListener {
    final BannerView banner;

    BannerViewCloseListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        this.banner.closeListener.run();
    }
}
