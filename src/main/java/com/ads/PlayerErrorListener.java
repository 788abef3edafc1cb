/*
 * Handles MediaPlayer errors for a video banner by reporting an event to the VideoBannerListener
 * and then resetting the player through PlayerReset.
 */
package com.ads;

import android.media.MediaPlayer;

import app.shell.NativeLoader;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final PlayerReset reset;
    final VideoBannerListener errorSink;

    PlayerErrorListener(VideoBannerListener videoBannerListener, PlayerReset playerReset) {
        this.errorSink = videoBannerListener;
        this.reset = playerReset;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.errorSink.reportEvent(NativeLoader.spu(""));
        this.reset.reset();
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // completion listener if one is set.
        return false;
    }
}
