/*
 * On a close tap, stops playback first, then tells the view's events listener to close.
 */
package com.ads;

import android.view.View;

final class VideoCloseListener implements View.OnClickListener {
    final VastVideoView owner;

    VideoCloseListener(VastVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clicked) {
        VastVideoView.stopPlaybackSafely(this.owner);
        this.owner.eventsListener.onClose();
    }
}
