package com.ads;

import android.view.View;

final class CloseClickListener4 implements View.OnClickListener {
    final VastVideoView owner;

    CloseClickListener4(VastVideoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clicked) {
        VastVideoView.stopPlaybackSafely(this.owner);
        this.owner.eventsListener.close();
    }
}
