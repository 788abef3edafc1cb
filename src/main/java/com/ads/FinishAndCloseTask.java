package com.ads;

final class FinishAndCloseTask implements Runnable {
    final OverlayClickListener host;

    FinishAndCloseTask(final OverlayClickListener param1) {
        this.host = param1;
    }

    @Override
    public final void run() {
        this.host.activity.finish();
        this.host.presenter.notifyState(1);
    }
}
