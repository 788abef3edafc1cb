/*
 * Posted after a close; it destroys and then shows the provider again, so the banner reappears
 * freshly built once the close refresh time is over.
 */
package com.ads;

/** Shows the banner again once its close refresh time is over. */
final class CloseDelayRunnable implements Runnable {
    final MraidBannerEventListener owner;

    CloseDelayRunnable(MraidBannerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.destroy();
        this.owner.provider.show();
    }
}
