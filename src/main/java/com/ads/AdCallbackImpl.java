/*
 * Maps the result of loading an overlay ad onto OverlayAdPresenter state codes: success closes the
 * activity and reports 1, an error is passed to ReflectReporter and reports 2, and a cancel
 * reports 0.
 */
package com.ads;

import android.app.Activity;

final class AdCallbackImpl implements AdCallback {
    final OverlayAdPresenter owner;
    final Activity activity;

    AdCallbackImpl(final OverlayAdPresenter overlayAdPresenter, final Activity activity) {
        this.owner = overlayAdPresenter;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // With a container, finishing and reporting state 1 wait for the exit animation, which
        // then runs FinishOnSuccessTask.
        if (this.owner.container != null) {
            this.owner.container.animateOut(this.owner.adView, new FinishOnSuccessTask(this));
        } else {
            this.activity.finish();
            this.owner.notifyState(1);
        }
    }

    @Override
    public final void onError(final Exception ex) {
        ReflectReporter.reportException(ex);
        this.owner.notifyState(2);
    }

    @Override
    public final void onCancel() {
        this.owner.notifyState(0);
    }
}
