/*
 * Turns playback events from the video view into VideoAdController actions: tracking submissions
 * to PushQueue, launching click actions, scheduling a refresh and finishing the ad. It reads and
 * changes the controller's fields directly, including handler and tickRunnable. Refresh delays are
 * multiplied by 1000, so for example a clickRefreshDelay of 30 schedules a refresh after 30000 ms,
 * and scheduleRefresh ignores it for fullscreen ads. Only onClose passes true to finish, so only a
 * close triggers callback.onClosed.
 */
package com.ads;

import android.media.AudioManager;
import android.os.Build;

import app.shell.NativeLoader;

import java.io.File;

/**
 * Handles various video inner events.
 */
final class VideoPlaybackListener extends VastEventsListener {

    final VideoAdController controller;

    VideoPlaybackListener(VideoAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onMute() {
        // The service name comes from NativeLoader.spu. The null check covers the lookup returning
        // nothing.
        AudioManager audioManager = (AudioManager) controller.context.getSystemService(NativeLoader.spu(""));
        if (audioManager != null) {
            // From API 23, ADJUST_MUTE is used, and only when the stream is not already muted.
            // Older versions use setStreamMute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!audioManager.isStreamMute(AudioManager.STREAM_MUSIC))
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }
    }

    @Override
    public final void onEndCardAction(Action action) {
        PushQueue.getInstance().submit(controller.ad.getEndCard().getClickEvents());
        ActionLauncher.launch(controller.context, action);
        controller.scheduleRefresh(controller.ad.getAdParams().clickRefreshDelay * 1000);
        controller.callback.onClicked();
        // finish runs after onClicked, so the ad is removed and reported, but onClosed is not
        // sent.
        controller.finish(false);
    }

    @Override
    public final void onLifetimeEvent(String key, Object value) {

        controller.ad.addLifeTimeEvent(key, value);
    }

    @Override
    public final void onUnmute() {
        AudioManager audioManager = (AudioManager) controller.context.getSystemService(NativeLoader.spu(""));
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        }
    }

    @Override
    public final void onComplete() {
        // The downloaded video file is deleted once playback completes, and the result of delete
        // is ignored.
        if(controller.ad.getDownloadedVideoLocalUri()!=null)
        {
            File file = new File(controller.ad.getDownloadedVideoLocalUri());
            file.delete();
        }

        // The end card replaces the video, and the ad choice button switches to mode 0.
        controller.adView.showEndCard();
        controller.container.showAdChoiceButton(0);
        // End card show events are sent only when an end card exists.
        if (controller.ad.getEndCard() != null) PushQueue.getInstance().submit(controller.ad.getEndCard().getShowEvents());
        // add end card close refresh timer
        controller.scheduleRefresh(controller.ad.getAdParams().completeRefreshDelay * 1000);

    }

    @Override
    public final void onVideoClick() {
        ActionLauncher.launch(controller.context, new UrlEvent(controller.ad.getVideoClickThrough()));
        PushQueue.getInstance().submit(controller.ad.getEvents().getClickEvents());
        PushQueue.getInstance().submit(controller.ad.getEvents().getClickTrackingEvents());
        // Ticks stop before finish, which also clears them through destroy.
        controller.handler.removeCallbacksAndMessages(null);
        controller.scheduleRefresh(controller.ad.getAdParams().clickRefreshDelay * 1000);
        // Here finish comes before onClicked, the reverse of onEndCardAction.
        controller.finish(false);
        controller.callback.onClicked();
    }

    @Override
    public final void onContentBarClick() {
        PushQueue.getInstance().submit(controller.ad.getContentBar().getClickEvents());
        controller.scheduleRefresh(controller.ad.getAdParams().clickRefreshDelay * 1000);
        controller.finish(false);
    }

    @Override
    public final void onContentBarError() {
        // An error reports failure first, then removes the ad without a refresh.
        controller.callback.onFailed();
        controller.finish(false);
    }

    @Override
    public final void onContentBarShown() {
        PushQueue.getInstance().submit(controller.ad.getContentBar().getShowEvents());
    }

    @Override
    public final void onClose() {
        controller.scheduleRefresh(controller.ad.getAdParams().closeRefreshDelay * 1000);
        controller.finish(true);
    }

    @Override
    public final void onPause() {
        // prevent handling tick when view is paused
        controller.handler.removeCallbacksAndMessages(null);
        controller.adView.pause();
    }

    @Override
    public final void onResume() {
        controller.handler.post(controller.tickRunnable);
        controller.adView.resume();
    }
}
