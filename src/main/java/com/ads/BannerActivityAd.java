/*
 * Builds the activity content for an HTML banner ad and reports lifecycle states to the base
 * class. onCreate locks the orientation and creates an AdContainer only when overlay options were
 * given. It then loads the ad view through AdTypeNineFactory with a WebCallback and places the
 * view in a FrameLayout. With a container, the view starts invisible, is revealed after layout,
 * and a back press animates it out before the activity finishes. The states passed to setState are
 * 3 once the content is set and 1 when the activity finishes.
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

public final class BannerActivityAd extends AdActivityBase implements ActivityCallbacks {

  public BannerActivityAd(HtmlBannerAdData ad) {
    adData = ad;
  }

  public BannerActivityAd(HtmlBannerAdData ad, OverlayOptions options) {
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
    int width;
    int height;
    // Ads that are not full-page keep their own width and height, while full-page ads fill the
    // parent in both directions.
    if (!adData.isFullPage()) {
      height = adData.getHeight();
      width = adData.getWidth();
    } else {
      width = ViewGroup.LayoutParams.FILL_PARENT;
      height = ViewGroup.LayoutParams.FILL_PARENT;
    }
    FrameLayout frameLayout = new FrameLayout(activity);
    frameLayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
    AdTypeNineFactory loader = new AdTypeNineFactory(activity);
    loader.load(new AdChoiceLayout(activity), adData, new WebCallback(this, activity));
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
    if (container != null) {
      layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      // The container is as wide as the display and as high as the ad, so its height is
      // FILL_PARENT (-1) for full-page ads.
      frameLayout.addView(container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(windowManager), height), windowManager));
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
  public final void onBackPressed(Activity activity) {
    // With a container, finishing and state 1 wait until the exit animation's
    // WebActivityFinishRunnable runs.
    if (container != null) {
      container.animateOut(adView, new WebActivityFinishRunnable(this, activity));
    } else {
      activity.finish();
      super.setState(1);
    }
  }

  transient AdContainer container;
  transient View adView;
  private transient WindowManager windowManager;
  private HtmlBannerAdData adData;
  private OverlayOptions adConfig;
}
