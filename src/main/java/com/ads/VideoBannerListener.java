/*
 * Handles events from the video banner's MRAID view for a VideoBannerAd. Tracking events become
 * PageEntry requests, built by replacing a marker in the ad's API URL, and are queued on
 * PushQueue. When a custom view holds a focused VideoView, that video is moved into the
 * presenter's container and played, and hiding the view stops it again. Close and error both
 * report onClosed, actions launch and report a click, and resize or expand change the container's
 * size.
 */
package com.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.shell.NativeLoader;

final class VideoBannerListener implements PlayerReset {
  final VideoBannerAd owner;

  VideoBannerListener(VideoBannerAd owner) {
    this.owner = owner;
  }

  @Override
  public final void reportEvent(String url) {
    PageEntry request = null;
    String apiUrl = this.owner.ad.getApiUrl();
    // A request is built only when the API URL is non-empty and contains the NativeLoader marker,
    // which is then replaced by the event string. Otherwise nothing is queued.
    if (apiUrl != null && !apiUrl.isEmpty()) {
      if (apiUrl.contains(NativeLoader.spu("")))
        request = PageEntry.forUrl(apiUrl.replace(NativeLoader.spu(""), url));
    }
    if (request != null)
      PushQueue.getInstance().submit(request);
  }

  @Override
  public final void onHideCustomView() {
    // videoView is set only by onShowCustomView, so this does nothing until a video has been
    // shown.
    if (videoView != null) {
      owner.container.removeView(videoView);
      videoView.stopPlayback();
    }
  }

  @Override
  public final void onPageLoaded() {
    PageEntry request = null;
    String apiUrl = owner.ad.getApiUrl();
    if (apiUrl != null && !apiUrl.isEmpty()) {
      if (apiUrl.contains(NativeLoader.spu("")))
        request = PageEntry.forUrl(apiUrl.replace(NativeLoader.spu(""), NativeLoader.spu("")));
    }
    PushQueue.getInstance().submit(request);
  }

  @Override
  public final void onClose() {
    owner.callback.onClosed();
  }

  // Moves a focused VideoView out of the given view into the presenter's layout and plays it.
  @Override
  public final void onShowCustomView(View view) {
    if (!(view instanceof FrameLayout)) {
      return;
    }
    FrameLayout frameLayout = (FrameLayout) view;
    if (!(frameLayout.getFocusedChild() instanceof VideoView)) {
      return;
    }
    videoView = (VideoView) frameLayout.getFocusedChild();
    frameLayout.removeView(videoView);
    owner.container.addView(videoView);
    // VideoCompletionListener handles the end of playback by stopping the player and reporting an
    // event back through reportEvent.
    videoView.setOnCompletionListener(new VideoCompletionListener(this));
    videoView.setOnErrorListener(new PlayerErrorListener(this, this));
    videoView.start();
  }

  @Override
  public final void onResize(ScreenInfo info) {
    ViewGroup.LayoutParams layout = owner.container.getLayoutParams();
    // The container takes the screen width and height carried by the ScreenInfo.
    layout.width = info.screenWidth;
    layout.height = info.screenHeight;
    owner.container.setLayoutParams(layout);
  }

  @Override
  public final void onAction(Action action) {
    ActionLauncher.launch(owner.container.getContext(), action);
    owner.callback.onClicked();
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onExpand(String url) {
    ViewGroup.LayoutParams layoutParams = owner.container.getLayoutParams();
    // Expanding makes the container fill its parent, and a non-empty URL is then loaded into the
    // ad's web view.
    layoutParams.width = layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
    owner.container.setLayoutParams(layoutParams);
    if (url != null && !url.isEmpty())
      owner.adView.webView.loadUrl(url);
  }

  @Override
  public final void onError() {
    this.owner.callback.onClosed();
  }

  private VideoView videoView;
}
