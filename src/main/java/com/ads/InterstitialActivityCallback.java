/*
 * Finishes the interstitial activity on each AdCallback result and sets the owner's state: 1 on
 * success, 2 on error, 0 on cancel.
 */
package com.ads;

import android.app.Activity;

final class InterstitialActivityCallback implements AdCallback {
    final InterstitialActivityAd owner;
    final Activity activity;

    InterstitialActivityCallback(InterstitialActivityAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // With a container, this only starts the exit animation and returns, leaving the rest to
        // the FinishRunnable built from this callback.
        if (this.owner.container != null) {
            this.owner.container.animateOut(this.owner.adView, new FinishRunnable(this));
            return;
        }
        this.activity.finish();
        this.owner.setState(1);
    }

    @Override
    public final void onError(Exception e) {
        this.activity.finish();
        this.owner.setState(2);
        e.printStackTrace();
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
        this.owner.setState(0);
    }

}
