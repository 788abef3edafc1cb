/*
 * Runnable that finishes the activity held by an OverlayClickListener and then reports state 1 to
 * that listener's presenter.
 */
package com.ads;

final class FinishAndCloseTask implements Runnable {
    final OverlayClickListener host;

    FinishAndCloseTask(final OverlayClickListener listener) {
        this.host = listener;
    }

    @Override
    public final void run() {
        this.host.activity.finish();
        this.host.presenter.notifyState(1);
    }
}
