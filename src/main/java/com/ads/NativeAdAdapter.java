/*
 * Presents a web-page ad. show loads the content URL and adds the view to the container, an
 * impression is queued once the page loads, and a click goes through AdPresenter.clicked with the
 * ad's click events. Load failures and closes go straight to the callback.
 */
package com.ads;

/** Type 6: a web page over the app. */
public final class NativeAdAdapter extends AdPresenter<AdWebView, AdModel> implements AdWebViewListener {

    public NativeAdAdapter(AdContext container, AdWebView adView, AdModel ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        // Registering as the view's listener routes the page callbacks below to this presenter.
        adView.setListener(this);
    }

    @Override
    public final boolean show() {
        // Loading only starts here; onPageLoaded fires later when the page has finished.
        adView.loadUrl(ad.getContentUrl());
        container.addView(adView);
        return true;
    }

    @Override
    public final void destroy() {
        adView.destroy();
        // Removes every child of the container, not only this ad view.
        container.removeAllViews();
    }

    @Override
    public final void onPageLoaded() {
        PushQueue.getInstance().submit(ad.getImpressionEvents());
    }

    @Override
    public final void onLoadFailed() {
        callback.onFailed();
    }

    @Override
    public final void onClick(UrlEvent event) {
        clicked(event, ad.getClickEvents());
    }

    @Override
    public final void onClose() {
        callback.onClosed();
    }
}
