/*
 * Receives the load result for an InterstitialPresenter and moves the presenter between states. On
 * success it animates the ad out through the presenter's container using a FinishActivityTask.
 * Without a container, it finishes the activity at once and sets state 1. An error is reported and
 * sets state 2, and a cancel sets state 0.
 */
package com.ads;

import android.app.Activity;

final class InterstitialCallback implements AdCallback {

    final InterstitialPresenter presenter;
    final Activity activity;

    InterstitialCallback(InterstitialPresenter interstitialPresenter, Activity activity) {
        this.presenter = interstitialPresenter;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // The container exists only when the presenter was built with overlay options.
        if (presenter.container != null) {
            presenter.container.animateOut(presenter.adView, new FinishActivityTask(this));
        } else {
            activity.finish();
            presenter.setState(1);
        }
    }

    @Override
    public final void onError(Exception e) {
        ReflectReporter.reportException(e);
        presenter.setState(2);
    }

    @Override
    public final void onCancel() {
        presenter.setState(0);
    }
}
