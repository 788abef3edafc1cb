/*
 * Maps load results for the banner activity to states: success closes it with state 1, an error
 * sets 2 and reports the exception, and a cancel sets 0.
 */
package com.ads;

import android.app.Activity;

final class WebCallback implements AdCallback {
    final BannerActivityAd owner;
    final Activity activity;

    WebCallback(BannerActivityAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // With a container, finishing waits for the exit animation through WebFinishRunnable.
        if (this.owner.container != null) {
            this.owner.container.animateOut(this.owner.adView, new WebFinishRunnable(this));
            return;
        }
        this.activity.finish();
        this.owner.setState(1);
    }

    @Override
    public final void onError(Exception e) {
        this.owner.setState(2);
        ReflectReporter.reportException(e);
    }

    @Override
    public final void onCancel() {
        this.owner.setState(0);
    }

}
