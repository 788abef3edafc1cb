/*
 * Runnable run after the exit animation on a successful ad action. It finishes the
 * AdCallbackImpl's activity and reports state 1 to its presenter.
 */
package com.ads;

final class FinishOnSuccessTask implements Runnable {
    final AdCallbackImpl parent;

    FinishOnSuccessTask(final AdCallbackImpl callback) {
        this.parent = callback;
    }

    @Override
    public final void run() {
        this.parent.activity.finish();
        this.parent.owner.notifyState(1);
    }
}
