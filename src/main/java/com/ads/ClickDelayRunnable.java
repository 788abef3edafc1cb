/*
 * Posted after a click; it destroys the listener's provider and then shows it again, so the banner
 * comes back freshly built.
 */
package com.ads;

/** Shows the banner again once its click refresh time is over. */
final class ClickDelayRunnable implements Runnable {
    final MraidBannerEventListener owner;

    ClickDelayRunnable(MraidBannerEventListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.provider.destroy();
        this.owner.provider.show();
    }
}
