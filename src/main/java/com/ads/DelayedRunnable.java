/*
 * Calls the close listener of the DelayedStartRunnable's owner; owner.owner.listener must be set
 * by the time it runs.
 */
package com.ads;

/** The close button shown after the ad's delay was tapped. */
final class DelayedRunnable implements Runnable {
    final DelayedStartRunnable owner;

    DelayedRunnable(DelayedStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.listener.onClose();
    }
}
