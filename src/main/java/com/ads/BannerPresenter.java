/*
 * Presents an HTML banner. show() adds the web view and, if the ad asks for it, posts the close
 * icon after the ad's delay. BannerEventListener receives the view's events, and reset() hides the
 * view. destroy() clears pending tasks before tearing down the WebView.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Type 5: an HTML tag banner. A closed or clicked banner hides and shows again after its refresh time. */
public final class BannerPresenter extends AdPresenter<HtmlAdView, HtmlAdData> {
    final Handler handler = new Handler(Looper.getMainLooper());

    public BannerPresenter(AdContext container, HtmlAdView adView, HtmlAdData ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        adView.setEventsListener(new BannerEventListener(this));
    }

    @Override
    public final boolean show() {
        container.addView(adView);
        if (ad.isNeedAddCloseButton()) {
            handler.postDelayed(new IconInserter(this), ad.getClosableDelay());
        }
        return true;
    }

    @Override
    public final void destroy() {
        // Cancelling first keeps the icon task from running after the WebView is gone.
        handler.removeCallbacksAndMessages(null);
        adView.destroyWebView();
        container.removeAllViews();
    }

    final void reset() {
        adView.setVisibility(View.GONE);
    }
}
