/*
 * Extends MraidAdView for interstitials. setReady loads the ad and, when the ad asks for a close
 * button, schedules DelayedStartRunnable after the ad's delay. close() cancels that schedule and
 * removes the button and the web view. The static helpers act on a given host's closeButton field:
 * show replaces any old button, move changes its layout, and remove clears it, so at most one
 * button exists at a time.
 */
package com.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.util.ArrayList;

/**
 * The interstitial MRAID host: the ad full size, and a close button that its listener shows, moves where a resized
 * ad puts it, and takes away.
 */
public final class InterstitialMraidView extends MraidAdView {

    public InterstitialMraidView(Context context, MraidAdData adData) {
        super(context, adData);
    }

    public final void setListener(PlayerReset listener) {
        // The app's PlayerReset is wrapped in a ForwardingAdListener that knows this view. Call
        // this before setReady, because loadAd hands the current listener to the new MraidView.
        super.setListener(new ForwardingAdListener(this, listener));
    }

    /**
     * Kept so that close() can cancel the pending start.
     */
    private Runnable closeButtonStart;

    public final void setReady(boolean matchParent) {
        loadAd(matchParent);
        if (this.ad.isAddClose()) {
            closeButtonStart = new DelayedStartRunnable(this);
            // The delay is in milliseconds; MraidAdData's default of 500 is half a second.
            postDelayed(closeButtonStart, this.ad.getAddCloseDelay());
        }
    }

    /**
     * The pending start is cancelled first so it cannot add a button after removal, then the
     * button, the web view and any remaining children go.
     */
    public final void close() {
        removeCallbacks(closeButtonStart);
        removeCloseButton(this);
        destroyWebView();
        removeAllViews();
    }

    // Shows the close button x and y dp from the top right corner; a tap runs the action.
    static void showCloseButton(InterstitialMraidView host, Runnable action, int x, int y) {
        removeCloseButton(host);
        Context context = host.getContext();
        int size = ViewUtils.dipToPxRounded(context, 30);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        // The margins are top y and right x, so x and y count inward from the top right corner.
        params.setMargins(0, ViewUtils.dipToPxRounded(context, y), ViewUtils.dipToPxRounded(context, x), 0);
        host.closeButton = new ImageView(context);
        host.closeButton.setLayoutParams(params);
        host.closeButton.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
        // Each show installs a new click listener running the given action; the old button was
        // removed at the start of this method.
        host.closeButton.setOnClickListener(view -> action.run());
        host.addView(host.closeButton);
    }

    // Moves the close button to the resized ad's place: its RelativeLayout rules, x and y dp in from those sides.
    static void moveCloseButton(InterstitialMraidView host, ArrayList<Integer> rules, int x, int y) {
        // Does nothing when no button is shown or no rules are given.
        if (host.closeButton == null || rules == null) {
            return;
        }
        Context context = host.getContext();
        // Takes the size from the current button's params, so a moved button keeps the size
        // showCloseButton gave it.
        int size = host.closeButton.getLayoutParams().width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        for (Integer rule : rules) {
            params.addRule(rule);
        }
        int left = ViewUtils.dipToPxRounded(context, x);
        int top = ViewUtils.dipToPxRounded(context, y);
        // The same offsets go on both sides of each axis, so whichever edges the rules align to, x
        // and y separate the button from them.
        params.setMargins(left, top, left, top);
        host.closeButton.setLayoutParams(params);
    }

    static void removeCloseButton(InterstitialMraidView host) {
        if (host.closeButton != null) {
            host.removeView(host.closeButton);
            host.closeButton = null;
        }
    }
}
