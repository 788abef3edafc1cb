package com.ads;

/** The playback tick: updates the progress and the countdown, then comes again. */
final class TickRunnable implements Runnable {
    final VideoAdController controller;

    TickRunnable(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.adView.updateProgress();
        controller.handler.postDelayed(this, 250);
    }
}
