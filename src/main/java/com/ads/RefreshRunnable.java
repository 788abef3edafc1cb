package com.ads;

/** Shows the banner again once its refresh time is over. */
final class RefreshRunnable implements Runnable {
    final BannerEventListener2 owner;

    RefreshRunnable(BannerEventListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.destroy();
        this.owner.provider.show();
    }
}
