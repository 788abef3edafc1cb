package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Type 5: an HTML tag banner. A closed or clicked banner hides and shows again after its refresh time. */
public final class BannerPresenter extends AdPresenter<HtmlAdView, HtmlAdData> {
    final Handler handler = new Handler(Looper.getMainLooper());
    final HtmlAdData banner;
    final HtmlAdView bannerView;
    final PresenterCallback eventListener;

    public BannerPresenter(AdContext container, HtmlAdView adView, HtmlAdData ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        this.banner = ad;
        this.bannerView = adView;
        this.eventListener = callback;
        adView.setEventsListener(new BannerEventListener(this));
    }

    @Override
    public final boolean show() {
        container.addView(bannerView);
        if (banner.isNeedAddCloseButton()) {
            handler.postDelayed(new IconInserter(this), banner.getClosableDelay());
        }
        return true;
    }

    @Override
    public final void destroy() {
        handler.removeCallbacksAndMessages(null);
        bannerView.destroyWebView();
        container.removeAllViews();
    }

    final void reset() {
        bannerView.setVisibility(View.GONE);
    }
}
