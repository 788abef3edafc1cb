package com.ads;

/**
 * Shows the loader's presenter once it is ready. It does nothing without a presenter or while the
 * presenter is paused, and otherwise asks the loader for another retry.
 */
final class RetryRunnable implements Runnable {
    final AdLoader loader;

    RetryRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.loader.presenter != null && !this.loader.presenter.paused) {
            if (this.loader.presenter.isReady()) {
                this.loader.presenter.show();
            } else {
                // Keeps retrying until the presenter is ready, paused or gone.
                this.loader.scheduleRetry();
            }
        }
    }
}
