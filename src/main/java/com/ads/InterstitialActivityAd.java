package com.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.shell.NativeLoader;

import java.io.Serializable;

public final class InterstitialActivityAd extends AdActivityBase implements ActivityCallbacks, Serializable {

  public InterstitialActivityAd(MraidAdData MraidAdData) {
    adData = MraidAdData;
  }

  public InterstitialActivityAd(MraidAdData MraidAdData, OverlayOptions adcontainer) {
    adData = MraidAdData;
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
    FrameLayout framelayout = new FrameLayout(activity);
    framelayout.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
    AdViewFactory adviewbuilder = new AdViewFactory(activity);
    adviewbuilder.load(new AdChoiceLayout(activity), adData, new InterstitialActivityCallback(this, activity));
    FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    if (tracker != null) {
      layoutparams.gravity = 81;
      framelayout.addView(tracker.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(windowManager), ViewGroup.LayoutParams.FILL_PARENT), windowManager));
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
  public final void onExit(Activity activity) {}

  transient AdContainer tracker;
  transient View adView;
  private transient WindowManager windowManager;
  private MraidAdData adData;
  private OverlayOptions adConfig;
}
