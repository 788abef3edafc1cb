/*
 * Runnable that OverlayAdPresenter hands to the container's exit animation on a back press. Once
 * it runs, it finishes the activity and reports state 1, the same code a successful close uses.
 */
package com.ads;

import android.app.Activity;

final class FinishOnFailureTask implements Runnable {
    final OverlayAdPresenter owner;
    final Activity activity;

    FinishOnFailureTask(final OverlayAdPresenter overlayAdPresenter, final Activity activity) {
        this.owner = overlayAdPresenter;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        this.owner.notifyState(1);
    }
}
