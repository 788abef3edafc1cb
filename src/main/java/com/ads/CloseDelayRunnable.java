package com.ads;

/** Shows the banner again once its close refresh time is over. */
final class CloseDelayRunnable implements Runnable {
    final BannerEventListener2 owner;

    CloseDelayRunnable(BannerEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.destroy();
        this.owner.provider.show();
    }
}
