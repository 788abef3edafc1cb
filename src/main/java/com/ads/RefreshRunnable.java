package com.ads;

/** Shows the banner again once its refresh time is over. */
final class RefreshRunnable implements Runnable {
    final MraidBannerEventListener owner;

    RefreshRunnable(MraidBannerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.destroy();
        this.owner.provider.show();
    }
}
