/*
 * Wraps AdDismisser.dismiss as a Runnable so it can be posted or scheduled.
 */
package com.ads;

public final class DismissRunnable implements Runnable {
    final AdDismisser dismisser;

    public DismissRunnable(AdDismisser dismisser) {
        this.dismisser = dismisser;
    }

    @Override
    public final void run() {
        this.dismisser.dismiss();
    }
}
