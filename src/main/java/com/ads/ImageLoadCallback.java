/*
 * Connects AdCallback results from the in-place banner to the NativeAdPresenter's listener. It is
 * also passed to animateOut as the Runnable for the close path.
 */
package com.ads;

import android.view.View;
import android.view.ViewGroup;

/** The in-place banner's result: closed fades its overlay out and removes it, failed removes it at once. */
final class ImageLoadCallback implements AdCallback, Runnable {
    final NativeAdPresenter presenter;

    ImageLoadCallback(NativeAdPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The overlay is the parent of the container view. It is looked up on each call, so it must
     * still be attached when a method runs.
     */
    private View overlay() {
        return (View) this.presenter.container.container.getParent();
    }

    @Override
    public final void onSuccess() {
        this.presenter.container.animateOut(overlay(), this);
    }

    @Override
    public final void run() {
        ((ViewGroup) overlay().getParent()).removeView(overlay());
        if (this.presenter.listener != null) {
            this.presenter.listener.onClosed();
        }
    }

    @Override
    public final void onError(Exception e) {
        // The exception is reported first, then the overlay is removed at once with no animation.
        // onFailed gets the exception's message, which may be null.
        ReflectReporter.reportException(e);
        ((ViewGroup) overlay().getParent()).removeView(overlay());
        if (this.presenter.listener != null) {
            this.presenter.listener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
        // Cancel maps to onClicked here, and nothing is removed.
        if (this.presenter.listener != null) {
            this.presenter.listener.onClicked();
        }
    }
}
