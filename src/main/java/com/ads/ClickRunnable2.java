package com.ads;

import android.view.View;

/** Hides the clicked banner. */
final class ClickRunnable2 implements Runnable {
    final BannerEventListener2 owner;

    ClickRunnable2(BannerEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.adView.setVisibility(View.GONE);
    }
}
