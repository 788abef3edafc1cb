/*
 * Builds the chrome shared by both video players and keeps it in step with playback. The
 * constructor adds only the close button. A subclass adds its player and then calls initControls,
 * so the bar, timer, mute button and content bar stack above the player while the close button
 * stays on top. showEndCard and hideControls switch the view to the end card, and release tears
 * the web views down. playerListener stays null until setVastBaseEventsListener runs.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shell.NativeLoader;

/**
 * Base of the two video players: the close button (top right), the control bar with the remaining time and the
 * mute button, the content bar, and the end card that follows the video.
 */
public abstract class VideoAdView extends RelativeLayout {
    final VideoAd ad;
    /**
     * Video length in milliseconds, as the subclasses fill and read it.
     */
    long duration;
    /**
     * Side of the close and mute buttons in pixels: 30 dp, for example 60 px at density 2.
     */
    int buttonSize;
    float density;
    TextView closeButton;
    View controlsView;
    TextView progressTextView;
    ImageButton muteButton;
    ContentBarWebView contentBar;
    // The end card.
    WebView webView;
    // The screen orientation: VideoAdController sets -1 (unspecified) for a fullscreen ad; nothing else reads it.
    int orientation;
    boolean muted;
    // One listener under the three names its users give it.
    VastEventsListener playerListener;

    VideoAdView(Context context, VideoAd ad) {
        super(context);
        this.ad = ad;
        density = getResources().getDisplayMetrics().density;
        buttonSize = (int) (30 * density);
        setBackgroundColor(Color.BLACK);

        closeButton = new TextView(context);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        closeLp.addRule(ALIGN_PARENT_TOP);
        closeLp.addRule(ALIGN_PARENT_RIGHT);
        closeLp.topMargin = (int) (5 * density);
        closeLp.rightMargin = (int) (5 * density);
        closeButton.setLayoutParams(closeLp);
        if (ad.getCloseIconLocalPath() != null) {
            ViewUtils.setBackgroundCompat(closeButton, new BitmapDrawable(getResources(), ad.getCloseIconLocalPath()));
        }
        // A skippable video counts down on the disabled button; otherwise the button comes with the end card.
        if (ad.isSkipable()) {
            // Stays disabled until the subclass's updateProgress finds the skip offset reached.
            closeButton.setEnabled(false);
        } else {
            closeButton.setVisibility(GONE);
        }
        addView(closeButton);
    }

    /** Adds the control bar, the remaining time, the mute button and the content bar above the player. */
    void initControls() {
        Context context = getContext();
        controlsView = new View(context);
        // The bar is 2 dp taller than the buttons: at density 2 that is 60 + 4 = 64 px.
        RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                buttonSize + (int) (2 * density));
        barLp.addRule(ALIGN_PARENT_BOTTOM);
        controlsView.setLayoutParams(barLp);
        controlsView.setBackgroundColor(0x80000000);
        addView(controlsView);

        progressTextView = new TextView(context);
        progressTextView.setTextColor(Color.WHITE);
        progressTextView.setLayoutParams(getProgressTextViewParams());
        addView(progressTextView);

        muteButton = new ImageButton(context);
        RelativeLayout.LayoutParams muteLp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        muteLp.addRule(ALIGN_PARENT_RIGHT);
        muteLp.addRule(ALIGN_PARENT_BOTTOM);
        muteLp.rightMargin = (int) (5 * density);
        muteLp.bottomMargin = (int) (1 * density);
        muteButton.setPadding(0, 0, 0, 0);
        muteButton.setLayoutParams(muteLp);
        ViewUtils.setBackgroundCompat(muteButton, new BitmapDrawable(getResources(),
                ViewUtils.decodeBase64Bitmap(NativeLoader.spu(""))));
        muteButton.setOnClickListener(new BackgroundToggleListener(this, muteButton, muteButton.getBackground()));
        addView(muteButton);

        // The content bar exists only when the ad has one, which is why release and hideControls
        // check it for null.
        if (ad.getContentBar() != null) {
            contentBar = new ContentBarWebView(context, ad.getAdParams(), ad.getContentBar(), new ContentBarHandler(this));
            RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (ad.getAdParams().bannerHeight * density));
            contentLp.addRule(ALIGN_PARENT_TOP);
            contentBar.setLayoutParams(contentLp);
            addView(contentBar);
        }
        // Raises the timer, mute and close views above the content bar that was added after them;
        // close goes last so it ends on top.
        progressTextView.bringToFront();
        muteButton.bringToFront();
        closeButton.bringToFront();
    }

    public abstract void play();

    public abstract void pause();

    public abstract void updateProgress();

    protected abstract RelativeLayout.LayoutParams getProgressTextViewParams();

    public abstract int getRemainVideoTime();

    public abstract int getVideoDuration();

    public void resume() {
        play();
    }

    public void release() {
        // Web views are destroyed before they are removed; the end card exists only after
        // showEndCard has run.
        if (contentBar != null) {
            contentBar.destroy();
        }
        if (webView != null) {
            webView.destroy();
        }
        removeAllViews();
    }

    public void hideControls() {
        // Needs initControls to have run first, since it creates these views; the bar and the
        // close button are left for the subclass to hide.
        progressTextView.setVisibility(GONE);
        muteButton.setVisibility(GONE);
        if (contentBar != null) {
            contentBar.setVisibility(GONE);
        }
    }

    /** Shows the end card with the close button enabled; an ad without one closes. */
    public void showEndCard() {
        if (ad.getEndCard() == null) {
            playerListener.onClose();
            return;
        }
        // The end card is added after the controls, so it covers them; the close button is then
        // raised above it.
        webView = new EndCardWebView(this, ad, new CallbackAdapter(this));
        addView(webView);
        hideControls();
        closeButton.setVisibility(VISIBLE);
        // Enabled here even for a video that was not skippable, whose close button was hidden
        // until now.
        closeButton.setEnabled(true);
        closeButton.bringToFront();
    }

    void setVastBaseEventsListener(VastEventsListener listener) {
        playerListener = listener;
    }
}
