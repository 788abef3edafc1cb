/*
 * Finishes the callback's activity, then sets the callback owner's state to 1.
 */
package com.ads;

final class FinishRunnable implements Runnable {
    final InterstitialActivityCallback owner;

    FinishRunnable(InterstitialActivityCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
        this.owner.owner.setState(1);
    }

}
