package com.ads;

/** The close button shown when the page loaded was tapped. */
final class ReadyRunnable implements Runnable {
    final ForwardingAdListener owner;

    ReadyRunnable(ForwardingAdListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.delegate.onClose();
    }
}
