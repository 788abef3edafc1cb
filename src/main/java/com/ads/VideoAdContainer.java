/*
 * Hosts the web player and drives the shared controls from the times its page reports.
 * VideoAdCallbacks keeps the position and duration in milliseconds. updateProgress turns them into
 * the countdown and enables the close button once skipping is allowed, and hideControls marks
 * completion. setVastEventsListener must run before any close, completion or end card, since those
 * all call the listener.
 */
package com.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The web player (VideoParams mode 0): VideoWebView plays the video in a page, which reports ready, the time and
 * the end through VideoAdCallbacks.
 */
public final class VideoAdContainer extends VideoAdView {
    final VideoAdCallbacks callbacks;
    final VideoWebView player;
    private boolean completed;

    public VideoAdContainer(Context context, VideoAd ad) {
        super(context, ad);
        // Starts from the ad's duration; updateProgress replaces it with the page's figure once
        // that figure is positive.
        duration = ad.getDuration();
        callbacks = new VideoAdCallbacks(this, ad);
        player = new VideoWebView(context, ad, callbacks);
        RelativeLayout.LayoutParams playerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        playerLp.addRule(CENTER_IN_PARENT);
        player.setLayoutParams(playerLp);
        addView(player);
        closeButton.setOnClickListener(v -> playerListener.onClose());
        // The controls are added after the player so they draw above it.
        initControls();
    }

    public final void setVastEventsListener(VastEventsListener eventsListener) {
        setVastBaseEventsListener(eventsListener);
    }

    // The page is ready.
    final void prepare() {
        play();
    }

    @Override
    public final void play() {
        player.onResume();
    }

    @Override
    public final void pause() {
        player.onPause();
    }

    @Override
    public final void updateProgress() {
        if (callbacks.duration > 0) {
            duration = callbacks.duration;
        }
        // Whole seconds left, truncated: a duration of 30000 and a position of 12500 give 17500 /
        // 1000 = 17.
        progressTextView.setText(TimeUtils.formatDuration((duration - callbacks.position) / 1000));
        if (ad.isSkipable() && callbacks.position >= ad.getSkipableOffset()) {
            closeButton.setEnabled(true);
        }
    }

    // The page reports the video's end by hiding the controls: the video is complete, once.
    @Override
    public final void hideControls() {
        controlsView.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        super.hideControls();
        if (!completed) {
            completed = true;
            playerListener.onComplete();
        }
    }

    @Override
    public final void release() {
        // The web player is destroyed before the base class destroys its own web views and removes
        // every child.
        player.destroy();
        super.release();
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.leftMargin = (int) (5 * density);
        lp.bottomMargin = (int) (2 * density);
        return lp;
    }

    @Override
    public final int getRemainVideoTime() {
        // The cast applies to the difference, then the division truncates to whole seconds, as in
        // updateProgress.
        return (int) (duration - callbacks.position) / 1000;
    }

    @Override
    public final int getVideoDuration() {
        return (int) duration;
    }
}
