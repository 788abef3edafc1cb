package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

public final class BannerActivityAd extends AdActivityBase implements ActivityCallbacks {

  public BannerActivityAd(HtmlBannerAdData adresponse) {
    adData = adresponse;
  }

  public BannerActivityAd(HtmlBannerAdData adresponse, OverlayOptions adcontainer) {
    adData = adresponse;
    adConfig = adcontainer;
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onCreate(Activity activity) {
    activity.setRequestedOrientation(DisplayInfo.getOrientation(activity.getWindowManager()));
    windowManager = activity.getWindowManager();
    if (adConfig != null)
      tracker = new AdContainer(adConfig);
    activity.requestWindowFeature(1);
    int width;
    int height;
    if (!adData.isFullPage()) {
      height = adData.getHeight();
      width = adData.getWidth();
    } else {
      width = ViewGroup.LayoutParams.FILL_PARENT;
      height = ViewGroup.LayoutParams.FILL_PARENT;
    }
    FrameLayout framelayout = new FrameLayout(activity);
    framelayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
    AdTypeNineFactory adviewbuilder = new AdTypeNineFactory(activity);
    adviewbuilder.load(new AdChoiceLayout(activity), adData, new WebCallback(this, activity));
    FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(width, height);
    if (tracker != null) {
      layoutparams.gravity = 81;
      framelayout.addView(tracker.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(windowManager), height), windowManager));
    } else {
      layoutparams.gravity = 17;
    }
    View view = adviewbuilder.getView();
    view.setLayoutParams(layoutparams);
    framelayout.addView(view);
    activity.setContentView(framelayout);
    adView = view;
    if (tracker != null) {
      view.setVisibility(4);
      tracker.showAfterLayout(view);
    }
    super.setState(3);
  }

  @Override
  public final void onEnter(Activity activity) {
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public final void onExit(Activity activity) {
    if (tracker != null) {
      tracker.animateOut(adView, new WebActivityFinishRunnable(this, activity));
    } else {
      activity.finish();
      super.setState(1);
    }
  }

  transient AdContainer tracker;
  transient View adView;
  private transient WindowManager windowManager;
  private HtmlBannerAdData adData;
  private OverlayOptions adConfig;
}
