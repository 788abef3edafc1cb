package com.ads;

final class FinishRunnable implements Runnable {
    final InterstitialCallback2 owner;

    FinishRunnable(InterstitialCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
        this.owner.owner.setState(1);
    }

}
