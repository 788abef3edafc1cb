package com.ads;

import android.view.View;

/** The play/pause button: pauses a playing video, resumes a paused one. */
final class SkipClickListener implements View.OnClickListener {
    final VastVideoView view;

    SkipClickListener(VastVideoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (view.videoPlayer.isPlaying()) {
            view.eventsListener.onPause();
        } else {
            view.eventsListener.onResume();
        }
    }
}
