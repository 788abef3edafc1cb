package com.ads;

import android.view.View;

/** Hides the closed banner. */
final class ShowRunnable implements Runnable {
    final BannerEventListener2 owner;

    ShowRunnable(BannerEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.adView.setVisibility(View.GONE);
    }
}
