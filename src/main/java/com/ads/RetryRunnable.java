package com.ads;

final class RetryRunnable implements Runnable {
    final AdLoader loader;

    RetryRunnable(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (this.loader.currentAd != null && !this.loader.currentAd.paused) {
            if (this.loader.currentAd.isReady()) {
                this.loader.currentAd.show();
            } else {
                this.loader.scheduleRetry();
            }
        }
    }
}
