package com.ads;

/**
 * The refresh after a close, a click or the end card's time: the presenter holds no loader, so it shows the same ad
 * again.
 */
final class TimerRunnable implements Runnable {
    final VideoAdController controller;

    TimerRunnable(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.destroy();
        controller.show();
    }
}
