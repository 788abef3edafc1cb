/*
 * Handles touches on a VastVideoView's player. A press there emits a lifetime event and a video
 * click to the events listener, but only when the ad has a non-empty click-through URL.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

import app.shell.NativeLoader;

final class TouchClickListener implements View.OnTouchListener {
    final VastVideoView view;
    final VideoAd adData;

    TouchClickListener(VastVideoView view, VideoAd adData) {
        this.view = view;
        this.adData = adData;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        // Any press on the player returns true, so it is consumed even without a URL; other views
        // or actions return false.
        if (touchedView == this.view.videoPlayer && event.getAction() == MotionEvent.ACTION_DOWN) {
            String url = this.adData.getVideoClickThrough();
            if (url != null && !url.isEmpty()) {
                this.view.eventsListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                this.view.eventsListener.onVideoClick();
            }

            return true;
        } else {
            return false;
        }
    }
}
