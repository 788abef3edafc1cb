package com.ads;

final class DelayedStartRunnable implements Runnable {
    final AdHost2 owner;

    DelayedStartRunnable(AdHost2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdHost2.schedule(this.owner, new DelayedRunnable(this), 0x05, 0x05);
    }

}
