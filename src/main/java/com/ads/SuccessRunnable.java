package com.ads;

/**
 * Passes the loaded ad to the fetch task's listener, on whichever thread runs it.
 */
final class SuccessRunnable implements Runnable {
    final FetchTask task;
    final Ad data;

    SuccessRunnable(FetchTask task, Ad data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public final void run() {
        task.listener.onAdLoaded(data);
    }
}
