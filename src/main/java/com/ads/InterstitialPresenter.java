/*
 * Shows a closeable ad inside an activity. onCreate locks the orientation, loads the ad through a
 * BannerAdFactory with an InterstitialCallback, and places the loaded view in a FrameLayout, inset
 * by 20 dp on each side. With overlay options, an AdContainer is attached, the ad is anchored
 * bottom-center and kept invisible until the container shows it after layout. Back presses do
 * nothing here, and finishing turns off the transition animation.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import static app.shell.NativeLoader.decode;

public final class InterstitialPresenter extends AdActivityBase {

    /**
     * Set only when options were given; InterstitialCallback checks it to choose between an
     * animated exit and an immediate finish.
     */
    transient AdContainer container;
    transient View adView;
    private CloseableAdData adData;
    private transient WindowManager windowManager;
    private OverlayOptions options;

    public InterstitialPresenter(CloseableAdData data) {
        this.adData = data;
    }

    public InterstitialPresenter(CloseableAdData ad, OverlayOptions options) {
        this.adData = ad;
        this.options = options;
    }

    @Override
    public final void onCreate(Activity activity) {
        activity.setRequestedOrientation(DisplayInfo.getOrientation(activity.getWindowManager()));
        windowManager = activity.getWindowManager();
        if (options != null) {
            container = new AdContainer(options);
        }
        BannerAdFactory loader = new BannerAdFactory(activity);

        // load must run before getView is called below, which reads the loaded view.
        loader.load(new AdChoiceLayout(activity), adData, new InterstitialCallback(this, activity));


        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.parseColor(decode("")));

        int margin = ViewUtils.dipToPxRounded(activity, 20);
        // With a 1080x1920 display and a 40 px margin, the ad is 1000x1840 px.
        int adHeight = DisplayInfo.getDisplayHeight(windowManager) - 2 * margin;
        int adWidth = DisplayInfo.getDisplayWidth(windowManager) - 2 * margin;
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
        if (container != null) {
            frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container spans the full display width at the same height as the ad.
            layout.addView(container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(windowManager), adHeight), windowManager));
        } else {
            frameLayoutParams.gravity = Gravity.CENTER;
        }
        View adView = loader.getView();
        adView.setLayoutParams(frameLayoutParams);
        layout.addView(adView);
        activity.setContentView(layout);
        this.adView = adView;
        if (container != null) {
            // The ad starts hidden so the container can reveal it once layout is done.
            adView.setVisibility(View.INVISIBLE);
            container.showAfterLayout(adView);
        }
        // State 3 marks the ad as shown; InterstitialCallback later sets 0, 1 or 2.
        super.setState(3);
    }

    /**
     * Left empty, so this presenter takes no action on a back press.
     */
    @Override
    public final void onBackPressed(Activity activity) {

    }

    @Override
    public final void onFinish(Activity activity) {
        // Passing 0 for both resources turns off the exit animation.
        activity.overridePendingTransition(0, 0);
    }
}
