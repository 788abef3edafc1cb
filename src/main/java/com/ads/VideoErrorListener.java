/*
 * Turns a MediaPlayer error into two events on the view's listener.
 */
package com.ads;

import android.media.MediaPlayer;

import app.shell.NativeLoader;

/** A player error is recorded, then the ad fails. */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VastVideoView view;

    VideoErrorListener(VastVideoView view) {
        this.view = view;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        view.eventsListener.onLifetimeEvent(NativeLoader.spu(""), 1);
        view.eventsListener.onContentBarError();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
