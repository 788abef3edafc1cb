package com.ads;

import android.media.MediaPlayer;

import app.shell.NativeLoader;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

  VideoCompletionListener(VideoBannerListener periodicadlistener) {
    owner = periodicadlistener;
  }

  @Override
  public final void onCompletion(MediaPlayer mediaplayer) {
    try {
      mediaplayer.stop();
      owner.onOpenUrl(NativeLoader.spu(""));
      return;
    } catch (IllegalStateException illegalstateexception) {
      return;
    }
  }

  final VideoBannerListener owner;
}
