/*
 * Presenter that puts an InterstitialMraidView into its container at full size and wires a
 * VideoBannerListener to handle its events. It reports itself as always visible and closes the
 * view on destroy.
 */
package com.ads;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

public final class VideoBannerAd extends AdPresenter<InterstitialMraidView, MraidAdData> {

  public VideoBannerAd(AdContext adContext, InterstitialMraidView adView, MraidAdData adData, PresenterCallback callback) {
    super(adContext, adView, adData, callback);
  }

  @SuppressWarnings("deprecation")
  @Override
  public final boolean show() {
    this.container.showAdChoiceButton(0);
    this.ad.setPlacementType(NativeLoader.spu(""));
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    this.adView.setLayoutParams(layoutParams);
    // The listener is attached and the view is marked ready before the view is added to the
    // container, and show always returns true.
    PlayerReset listener = new VideoBannerListener(this);
    this.adView.setListener(listener);
    this.adView.setReady(true);
    this.container.addView(this.adView);
    return true;
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  @Override
  public final void destroy() {
    this.adView.close();
  }

}
