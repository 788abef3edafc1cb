/*
 * When run, shows the owner view's close button with a DelayedRunnable as its action and 5, 5 as
 * the remaining arguments.
 */
package com.ads;

final class DelayedStartRunnable implements Runnable {
    final InterstitialMraidView owner;

    DelayedStartRunnable(InterstitialMraidView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InterstitialMraidView.showCloseButton(this.owner, new DelayedRunnable(this), 0x05, 0x05);
    }

}
