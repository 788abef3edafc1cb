package com.ads;

/**
 * The refresh after a close, a click or the end card's time. The presenter holds no loader and the played video is
 * released (its file deleted on completion), so the refresh clears the ad from its container.
 */
final class TimerRunnable implements Runnable {
    final VideoAdController controller;

    TimerRunnable(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.destroy();
    }
}
