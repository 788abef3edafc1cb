package com.ads;

final class FinishOnSuccessTask implements Runnable {
    final AdCallbackImpl parent;

    FinishOnSuccessTask(final AdCallbackImpl param1) {
        this.parent = param1;
    }

    @Override
    public final void run() {
        this.parent.activity.finish();
        this.parent.owner.notifyState(1);
    }
}
