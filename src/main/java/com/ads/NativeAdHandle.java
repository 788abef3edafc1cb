/*
 * Presents an HTML ad whose view drives it through HtmlBannerListener. Loading queues the
 * impression events, a click goes through AdPresenter.clicked, and tracking entries from the page
 * go to the queue. A load error reports failure, and the close button, when one is made, reports
 * closed.
 */
package com.ads;

import android.view.View;

/** Type 9: an HTML banner or dialog; its close button appears once the page has loaded, if the ad asks for one. */
public final class NativeAdHandle extends AdPresenter<HtmlBannerView, HtmlBannerAdData> implements HtmlBannerListener {

    public NativeAdHandle(AdContext container, HtmlBannerView adView, HtmlBannerAdData ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        adView.setListener(this);
    }

    @Override
    public final boolean show() {
        container.addView(adView);
        return true;
    }

    @Override
    public final void destroy() {
        adView.destroy();
        // Clears the whole container, not only this ad view.
        container.removeAllViews();
    }

    @Override
    public final void onClick(UrlEvent event) {
        clicked(event, ad.getClickEvents());
    }

    @Override
    public final void trackEvent(PageEntry entry) {
        PushQueue.getInstance().submit(entry);
    }

    @Override
    public final void onPageLoaded() {
        PushQueue.getInstance().submit(ad.getImpressionEvents());
    }

    @Override
    public final void showCloseButton() {
        // createCloseButton may return null; then no button is added.
        View close = adView.createCloseButton();
        if (close != null) {
            // The tap only reports closed; this presenter does not remove the view itself.
            close.setOnClickListener(view -> callback.onClosed());
            adView.addView(close);
        }
    }

    @Override
    public final void onLoadError() {
        callback.onFailed();
    }
}
