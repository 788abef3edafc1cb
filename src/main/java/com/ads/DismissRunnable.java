package com.ads;

public final class DismissRunnable implements Runnable {
    final AdDismisser outer;

    public DismissRunnable(AdDismisser outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.dismiss();
    }
}
