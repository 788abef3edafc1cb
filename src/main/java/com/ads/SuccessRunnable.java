package com.ads;

final class SuccessRunnable implements Runnable {
    final FetchTask task;
    final AdData3 data;

    SuccessRunnable(FetchTask task, AdData3 data) {
        this.task = task;
        this.data = data;
    }

    @Override
    public final void run() {
        task.listener.onAdLoaded(data);
    }
}
