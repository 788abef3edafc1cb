/*
 * Presents an MRAID banner. show sets the ad's placement type, hides the ad view, attaches a
 * banner event listener, starts the load and adds the view to the container, returning true at
 * once. destroy first drops pending main-thread work, then tears down the web view and empties the
 * container.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.shell.NativeLoader;

public final class BannerAdProvider extends AdPresenter<AdPlacement, MraidAdData> {

    Handler handler;

    public BannerAdProvider(AdContext adContext, AdPlacement adPlacement, MraidAdData adData, PresenterCallback adCallback) {
        super(adContext, adPlacement, adData, adCallback);
        // Bound to the main looper, so work posted through it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean show() {
        this.ad.setPlacementType(NativeLoader.spu(""));
        // The view stays hidden when it is added to the container below.
        this.adView.setVisibility(View.GONE);
        this.adView.setListener(new MraidBannerEventListener(this));
        this.adView.loadAd(false);
        this.container.addView(this.adView);
        return true;
    }

    @Override
    public final boolean isVisible() {
        return ViewUtils.isViewVisible(this.container);
    }

    @Override
    public final void destroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.adView.destroyWebView();
        this.container.removeAllViews();
    }
}
