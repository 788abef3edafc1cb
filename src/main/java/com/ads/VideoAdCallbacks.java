/*
 * Player callbacks for a VideoAdContainer. Ready prepares the container and emits a lifetime
 * event, ended hides the controls and queues tracking URLs, and time updates refresh progress.
 */
package com.ads;

import app.shell.NativeLoader;

final class VideoAdCallbacks extends AdViewBase {
    final VideoAdContainer owner;
    final VideoAd adData;

    VideoAdCallbacks(VideoAdContainer owner, VideoAd adData) {
        super();
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    final void onReady() {
        this.owner.prepare();
        this.owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
    }

    @Override
    public final void onEnded() {
        this.owner.hideControls();
        // Start is submitted before complete, so the queue receives them in that order.
        PushQueue.getInstance().submit(this.adData.getEvents().getStartUrl());
        PushQueue.getInstance().submit(this.adData.getEvents().getCompleteUrl());
    }

    @Override
    public final void onTimeUpdate() {
        this.owner.updateProgress();
    }
}
