/*
 * Plays a VAST ad's video in a player that fills the layout, with a play/pause button at the
 * bottom left and a remaining-time label to its right. The constructor works out the quartile
 * positions from the ad's duration, wires the error, touch, completion, skip and close listeners,
 * and starts playback. Each call to updateProgress reads the player position and uses it to
 * refresh the countdown label and the skip text on the close button, and to report quartile events
 * to eventsListener.
 */
package com.ads;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.io.File;

/**
 * {@link VideoAdView} subclass that plays the video of a VAST ad.
 */
public final class VastVideoView extends VideoAdView {
    /**
     * Assigned only through setVastEventsListener; the completion handler and updateProgress call
     * it without a null check.
     */
    VastEventsListener eventsListener;
    //First quartile
    private long firstQuartileTime;
    //Mid point
    private long midpointTime;
    //Third quartile
    private long thirdQuartileTime;
    //Is skip available
    private boolean skippable;
    //Time offset to available skipping
    private long skipOffset;
    //VideoPlayer
    VastVideoPlayer videoPlayer;
    private View playPauseButton;

    public VastVideoView(Context context, final VideoAd ad) {
        super(context, ad);
        duration = ad.getDuration();
        // Multiplying before dividing keeps integer precision; a duration of 30000 gives marks at
        // 7500, 15000 and 22500, in the same units as the player position.
        firstQuartileTime = (duration * 25L) / 100L;
        midpointTime = (duration * 50L) / 100L;
        thirdQuartileTime = (duration * 75L) / 100L;
        skippable = ad.isSkipable();
        skipOffset = ad.getSkipableOffset();

        videoPlayer = new VastVideoPlayer(getContext());
        // Both z-order flags ask for the player's surface to be drawn above the window rather than
        // behind it.
        videoPlayer.setZOrderOnTop(true);
        videoPlayer.setZOrderMediaOverlay(true);
        videoPlayer.setKeepScreenOn(true);
        videoPlayer.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoLp.setMargins(0, 0, 0, 0);
        videoPlayer.setPadding(0, 0, 0, 0);
        videoPlayer.setLayoutParams(videoLp);
        addView(videoPlayer);

        // Type 0 plays the already downloaded local file; any other type streams from the web URL.
        if (ad.getVideoParams().type == 0) {
            videoPlayer.setVideoURI(Uri.fromFile(new File(ad.getDownloadedVideoLocalUri())));
        } else {
            videoPlayer.setVideoURI(Uri.parse(ad.getVideoWebUrl()));
        }

        //OnError
        videoPlayer.setOnErrorListener(new VideoErrorListener(this));
        //OnClick
        videoPlayer.setOnTouchListener(new TouchClickListener(this, ad));
        //OnCompletion
        videoPlayer.setOnCompletionListener(mp -> eventsListener.onComplete());

        ImageButton button = new ImageButton(getContext());
        button.setId(ViewUtils.generateViewId());
        // buttonSize and density come from the superclass, so the margins scale with screen
        // density.
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        buttonLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        buttonLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        buttonLp.leftMargin = (int) (5 * density);
        buttonLp.bottomMargin = (int) (1 * density);
        button.setPadding(0, 0, 0, 0);
        button.setLayoutParams(buttonLp);
        //drawable
        BitmapDrawable drawable = new BitmapDrawable(
                ViewUtils.decodeBase64Bitmap(
                        NativeLoader.spu("")));

        ViewUtils.setBackgroundCompat(button, drawable);
        // Kept as a field because play and pause swap its background and getProgressTextViewParams
        // anchors the label to its id.
        playPauseButton = button;
        addView(playPauseButton);

        playPauseButton.setOnClickListener(new SkipClickListener(this));
        if (closeButton != null) {
            closeButton.setOnClickListener(new VideoCloseListener(this));
        }
        initControls();
        play();
    }

    /**
     * Any exception from stopping is swallowed, so callers never have to handle a failed stop.
     */
    static void stopPlaybackSafely(VastVideoView view) {
        try {
            view.videoPlayer.stopPlayback();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void play() {
        // Keeps the screen awake only while the video plays; pause clears the flag again.
        videoPlayer.setKeepScreenOn(true);
        videoPlayer.start();

        BitmapDrawable drawable = new BitmapDrawable(
                ViewUtils.decodeBase64Bitmap(
                        NativeLoader.spu("")
                )
        );
        ViewUtils.setBackgroundCompat(playPauseButton, drawable);
    }

    @Override
    public final void pause() {
        videoPlayer.setKeepScreenOn(false);
        videoPlayer.pause();

        BitmapDrawable drawable = new BitmapDrawable(
                ViewUtils.decodeBase64Bitmap(
                        NativeLoader.spu("")
                )
        );
        ViewUtils.setBackgroundCompat(playPauseButton, drawable);
    }

    @Override
    public final void release() {
        // Both are null-checked because release may run before either view exists.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlayback();
            videoPlayer.destroyDrawingCache();
        }

        super.release();
    }

    @Override
    public final void hideControls() {
        controlsView.setVisibility(GONE);
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }

        super.hideControls();
    }

    @Override
    public final void updateProgress() {
        // Any exception in this update is swallowed, so a single failed tick is skipped and the
        // next call runs normally.
        try {
            long time = videoPlayer.getCurrentPosition();

            // Once the position reaches the duration, no text or event is updated.
            if (time < duration) {
                if (skippable && time < skipOffset) {
                    // The countdown is shown in whole seconds; with skipOffset 5000 and time 2300,
                    // remaining is 2700 and 2 is shown.
                    long remaining = skipOffset - time;
                    closeButton.setText(new StringBuilder(NativeLoader.spu("")).append(remaining / 1000)
                            .append(NativeLoader.spu("")).toString());
                }

                long howMuch = duration - time;
                String howMuchString = TimeUtils.formatDuration(howMuch / 1000);
                progressTextView.setText(howMuchString);

                // When the offset is reached, the close button becomes enabled and clickable so
                // the ad can be skipped.
                if (skippable && skipOffset <= time) {
                    closeButton.setEnabled(true);
                    closeButton.setText(NativeLoader.spu(""));
                    closeButton.setClickable(true);
                }

                //Quartiles
                if (firstQuartileTime <= time) {
                    // Each quartile check fires on every call once the position is at or past its
                    // mark, so the listener receives repeated events.
                    eventsListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                }
                if (midpointTime <= time) {
                    eventsListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                }
                if (thirdQuartileTime <= time) {
                    eventsListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams progressTextViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF requires playPauseButton to be created and given an id before these params are
        // built.
        progressTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, playPauseButton.getId());
        progressTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        progressTextViewLayoutParams.leftMargin = (int) (5 * density);
        progressTextViewLayoutParams.bottomMargin = (int) (2 * density);
        return progressTextViewLayoutParams;
    }

    @Override
    public final int getRemainVideoTime() {
        // Integer division truncates; a duration of 30000 with position 12500 leaves 17500, so 17
        // is returned.
        return (videoPlayer.getDuration() - videoPlayer.getCurrentPosition()) / 1000;
    }

    @Override
    public final int getVideoDuration() {
        return videoPlayer.getDuration();
    }

    public final void setVastEventsListener(VastEventsListener eventsListener){
        this.eventsListener = eventsListener;
        // The same listener is also passed to the superclass, so base events and VAST events go to
        // one object.
        super.setVastBaseEventsListener(eventsListener);
    }
}
