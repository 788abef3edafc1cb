/*
 * When playback completes, stops the player and reports a completion event through the owning
 * listener.
 */
package com.ads;

import android.media.MediaPlayer;

import app.shell.NativeLoader;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

  VideoCompletionListener(VideoBannerListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    try {
      player.stop();
      owner.reportEvent(NativeLoader.spu(""));
      return;
    } catch (IllegalStateException e) {
      return;
    }
  }

  final VideoBannerListener owner;
}
