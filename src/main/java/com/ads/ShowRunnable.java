/*
 * When run, it reaches through the owning listener's provider to its ad view and takes it out of
 * view.
 */
package com.ads;

import android.view.View;

/** Hides the closed banner. */
final class ShowRunnable implements Runnable {
    final MraidBannerEventListener owner;

    ShowRunnable(MraidBannerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // GONE, unlike INVISIBLE, also frees the space the banner held in its parent layout.
        this.owner.provider.adView.setVisibility(View.GONE);
    }
}
