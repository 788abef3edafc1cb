/*
 * Closes the overlay ad on a tap. With a container, the ad view animates out and a
 * FinishAndCloseTask is handed over. Without one, the activity finishes at once and the presenter
 * is notified with state 1.
 */
package com.ads;

import android.app.Activity;
import android.view.View;

/** A tap beside the overlay ad closes it. */
final class OverlayClickListener implements View.OnClickListener {
    final OverlayAdPresenter presenter;
    final Activity activity;

    OverlayClickListener(OverlayAdPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.presenter.container != null) {
            this.presenter.container.animateOut(this.presenter.adView, new FinishAndCloseTask(this));
        } else {
            this.activity.finish();
            // The activity is finished before the presenter hears notifyState(1).
            this.presenter.notifyState(1);
        }
    }
}
