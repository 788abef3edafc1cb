/*
 * When run, sets the owner provider's ad view to GONE, so it no longer takes up layout space.
 */
package com.ads;

import android.view.View;

/** Hides the clicked banner. */
final class HideBannerRunnable implements Runnable {
    final MraidBannerEventListener owner;

    HideBannerRunnable(MraidBannerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.adView.setVisibility(View.GONE);
    }
}
