/*
 * Runnable that finishes the activity held by an InterstitialCallback and then tells that
 * callback's presenter the activity has finished, in that order.
 */
package com.ads;

final class FinishActivityTask implements Runnable {
    final InterstitialCallback callback;

    FinishActivityTask(InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.finish();
        callback.presenter.onActivityFinished();
    }
}
