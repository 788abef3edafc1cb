/*
 * Builds an invisible frame layout for an ad, filled with a solid background colour and anchored
 * to the bottom centre, and computes an offset from the overlay options. showAfterLayout and
 * animateOut both use container, so attachTo must run before either of them.
 */
package com.ads;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

public final class AdContainer {
    private OverlayOptions config;
    Point position;
    private boolean animating = false;
    public ViewGroup container;

    public AdContainer(OverlayOptions config) {
        this.config = config;
    }

    public final ViewGroup attachTo(@NonNull Activity activity, Point size, WindowManager manager) {
        // The y offset is config y, minus the screen height left over by the container, plus 25 dp
        // in pixels. Example: screen height 1920, size.y 600, config.y 100 and 25 dp = 75 px gives
        // 100 - 1320 + 75 = -1145.
        int y = (int) (this.config.y - (DisplayInfo.getDisplayHeight(manager) - size.y) + ViewUtils.dipToPx(activity, 25));
        int x = this.config.x - (DisplayInfo.getDisplayWidth(manager) - size.x) / 2;
        // MATCH_PARENT is a flag, not a pixel size, so the raw config value replaces the computed
        // offset.
        if (size.y == ViewGroup.LayoutParams.MATCH_PARENT) {
            y = this.config.y;
        }

        if (size.x == ViewGroup.LayoutParams.MATCH_PARENT) {
            x = this.config.x;
        }

        this.position = new Point(x, y);
        RevealFrameLayout layout = new RevealFrameLayout(activity.getApplicationContext());
        layout.setLayoutParams(new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        View view = new View(activity.getApplicationContext());
        view.setBackgroundColor(this.config.backgroundColor);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view);
        this.container = layout;
        // The layout stays hidden until PostLayoutTask runs after layout.
        this.container.setVisibility(View.INVISIBLE);
        return this.container;
    }

    public final void showAfterLayout(View view) {
        this.container.post(new PostLayoutTask(this, view));
    }

    public final void animateOut(View view, Runnable onEnd) {
        // Nothing in this class clears the flag, so only the first call on an instance starts a
        // fade.
        if (!this.animating) {
            this.animating = true;
            // This animates a float property from 1 to 0 over 150 ms, and onEnd is handed to
            // AnimationCallback.
            ObjectAnimator fade = ObjectAnimator.ofFloat(view, NativeLoader.spu(""), new float[]{1.0F, 0.0F}).setDuration(150L);
            fade.addListener(new AnimationCallback(this, onEnd));
            fade.start();
        }
    }
}
