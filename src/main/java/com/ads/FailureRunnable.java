/*
 * Defers a failure: when run, it passes the stored exception to the FetchTask listener's onError.
 */
package com.ads;

final class FailureRunnable implements Runnable {
    final FetchTask task;
    final Exception error;

    FailureRunnable(FetchTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        task.listener.onError(error);
    }
}
