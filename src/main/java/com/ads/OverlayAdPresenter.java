package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

public final class OverlayAdPresenter extends AdActivityBase implements ActivityCallbacks {
    private AdModel ad;
    private TouchInfo touch;
    private transient WindowManager windowManager;
    transient AdContainer presenter;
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
            this.presenter = new AdContainer(this.touch);
        }
        final FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setOnClickListener(new OverlayClickListener(this, activity));
        frameLayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
        final AdTypeSixFactory adFactory = new AdTypeSixFactory(activity);
        adFactory.load(new AdChoiceLayout(activity), this.ad, new AdCallbackImpl(this, activity));

        // 20dp margin on each side of the ad
        int margin = ViewUtils.dipToPxRounded(activity, 20) * 2;
        int height = DisplayInfo.getDisplayHeight(this.windowManager);
        int adHeight = height - margin;
        int adWidth = DisplayInfo.getDisplayWidth(this.windowManager) - margin;

        View adView = adFactory.getView();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);

        if (this.presenter != null) {
            layoutParams.gravity = 81;
            final View attachTo = this.presenter.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(this.windowManager), adHeight), this.windowManager);
            frameLayout.addView(attachTo);
        } else {
            layoutParams.gravity = 17;
        }
        adView.setLayoutParams(layoutParams);
        frameLayout.addView(adView);
        activity.setContentView(frameLayout);
        this.adView = adView;
        if (this.presenter != null) {
            adView.setVisibility(View.INVISIBLE);
            this.presenter.showAfterLayout(adView);
        }
        super.notifyState(3);
    }

    @Override
    public final void onEnter(final Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onExit(final Activity activity) {
        if (this.presenter != null) {
            this.presenter.animateOut(this.adView, new FinishOnFailureTask(this, activity));
        } else {
            activity.finish();
            super.notifyState(1);
        }
    }
}
