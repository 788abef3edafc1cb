package com.ads;

final class FinishActivityTask implements Runnable {
    final InterstitialCallback activity;

    FinishActivityTask(InterstitialCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.finish();
        activity.presenter.onActivityFinished();
    }
}
