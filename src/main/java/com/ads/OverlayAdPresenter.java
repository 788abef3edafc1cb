/*
 * Shows a full-screen overlay ad inside a host activity. onCreate builds a tinted FrameLayout,
 * loads the AdModel into an AdChoiceLayout, and sizes the ad view to the display minus margins.
 * When a TouchInfo was supplied, an AdContainer is added and it reveals the ad after layout. Back
 * presses and successful actions leave through the container's exit animation when a container
 * exists, and finish at once otherwise. The presenter reports state 3 on creation and 1 on
 * closing, and AdCallbackImpl reports 2 and 0.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

public final class OverlayAdPresenter extends AdActivityBase implements ActivityCallbacks {
    private AdModel ad;
    private TouchInfo touch;
    private transient WindowManager windowManager;
    /**
     * Non-null only when a TouchInfo was given, and every exit path checks it to choose between
     * animating out and finishing directly.
     */
    transient AdContainer container;
    transient View adView;

    public OverlayAdPresenter(final AdModel ad) {
        this.ad = ad;
    }

    public OverlayAdPresenter(final AdModel ad, final TouchInfo touch) {
        this.ad = ad;
        this.touch = touch;
    }

    @Override
    public final void onCreate(final Activity activity) {
        activity.setRequestedOrientation(DisplayInfo.getOrientation(activity.getWindowManager()));
        this.windowManager = activity.getWindowManager();
        if (this.touch != null) {
            this.container = new AdContainer(this.touch);
        }
        final FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setOnClickListener(new OverlayClickListener(this, activity));
        frameLayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
        final AdTypeSixFactory loader = new AdTypeSixFactory(activity);
        loader.load(new AdChoiceLayout(activity), this.ad, new AdCallbackImpl(this, activity));

        // 20dp margin on each side of the ad
        int margin = ViewUtils.dipToPxRounded(activity, 20) * 2;
        // Example: at 3px per dp the margin is 120px, so a 1080x1920 display gives an ad of
        // 960x1800.
        int height = DisplayInfo.getDisplayHeight(this.windowManager);
        int adHeight = height - margin;
        int adWidth = DisplayInfo.getDisplayWidth(this.windowManager) - margin;

        View adView = loader.getView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);

        if (this.container != null) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container gets the full display width but only the ad's height.
            frameLayout.addView(this.container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(this.windowManager), adHeight), this.windowManager));
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        adView.setLayoutParams(layoutParams);
        frameLayout.addView(adView);
        activity.setContentView(frameLayout);
        this.adView = adView;
        if (this.container != null) {
            // The ad view stays hidden so it does not show before the container reveals it once
            // layout has run.
            adView.setVisibility(View.INVISIBLE);
            this.container.showAfterLayout(adView);
        }
        // State 3 is reported only after the content view is set.
        super.notifyState(3);
    }

    @Override
    public final void onFinish(final Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed(final Activity activity) {
        if (this.container != null) {
            this.container.animateOut(this.adView, new FinishOnFailureTask(this, activity));
        } else {
            activity.finish();
            super.notifyState(1);
        }
    }
}
