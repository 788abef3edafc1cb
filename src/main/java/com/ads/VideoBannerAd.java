package com.ads;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

public final class VideoBannerAd extends AdPresenter<InterstitialMraidView, MraidAdData> {

  public VideoBannerAd(AdContext adcontext, InterstitialMraidView adhost, MraidAdData adResponse, PresenterCallback adcallback) {
    super(adcontext, adhost, adResponse, adcallback);
  }

  @SuppressWarnings("deprecation")
  @Override
  public final boolean show() {
    this.layout.showAdChoiceButton(0);
    this.config.setPlacementType(NativeLoader.spu(""));
    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    this.host.setLayoutParams(layoutparams);
    PlayerReset periodicadlistener = new VideoBannerListener(this);
    this.host.setListener(periodicadlistener);
    this.host.setReady(true);
    this.layout.addView(this.host);
    return true;
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  @Override
  public final void destroy() {
    this.host.close();
  }

}
