/*
 * Builds the activity content for an MRAID interstitial ad, like the HTML banner activity but
 * always sized to fill the screen. onCreate locks the orientation and creates an AdContainer when
 * overlay options exist. It then loads the view through AdViewFactory with an
 * InterstitialActivityCallback and adds it to a FrameLayout before setting state 3. Back presses
 * are ignored, so leaving depends on the ad callback finishing the activity.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

import java.io.Serializable;

public final class InterstitialActivityAd extends AdActivityBase implements ActivityCallbacks, Serializable {

  public InterstitialActivityAd(MraidAdData ad) {
    adData = ad;
  }

  public InterstitialActivityAd(MraidAdData ad, OverlayOptions options) {
    adData = ad;
    adConfig = options;
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onCreate(Activity activity) {
    activity.setRequestedOrientation(DisplayInfo.getOrientation(activity.getWindowManager()));
    windowManager = activity.getWindowManager();
    if (adConfig != null)
      container = new AdContainer(adConfig);
    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    FrameLayout frameLayout = new FrameLayout(activity);
    frameLayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
    AdViewFactory loader = new AdViewFactory(activity);
    loader.load(new AdChoiceLayout(activity), adData, new InterstitialActivityCallback(this, activity));
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    if (container != null) {
      layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      // The container is as wide as the display and, unlike the banner case, always FILL_PARENT
      // high.
      frameLayout.addView(container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(windowManager), ViewGroup.LayoutParams.FILL_PARENT), windowManager));
    } else {
      layoutParams.gravity = Gravity.CENTER;
    }
    View view = loader.getView();
    view.setLayoutParams(layoutParams);
    frameLayout.addView(view);
    activity.setContentView(frameLayout);
    adView = view;
    if (container != null) {
      // The view stays invisible until the container reveals it after layout.
      view.setVisibility(View.INVISIBLE);
      container.showAfterLayout(view);
    }
    super.setState(3);
  }

  @Override
  public final void onFinish(Activity activity) {
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public final void onBackPressed(Activity activity) {}

  /**
   * These fields are transient, so the container, view and window manager are not serialized along
   * with the ad data and options.
   */
  transient AdContainer container;
  transient View adView;
  private transient WindowManager windowManager;
  private MraidAdData adData;
  private OverlayOptions adConfig;
}
