/*
 * Presents a closeable web ad. show() starts loading the content URL and adds the layout, which
 * reports back through the AdListener methods. The impression is submitted only once the page
 * loads. A load failure or a close goes to the callback, and clicks are tracked with the ad's
 * click events.
 */
package com.ads;

/** Type 7: a page in a layout with a close button. */
public class CloseableAdPresenter extends AdPresenter<CloseableAdLayout, CloseableAdData> implements AdListener {

    public CloseableAdPresenter(AdContext container, CloseableAdLayout adView, CloseableAdData ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        adView.setListener(this);
    }

    @Override
    public final boolean show() {
        // Loading starts before the layout is attached, and the impression waits for onPageLoaded
        // rather than for show().
        adView.contentView.loadUrl(ad.getContentUrl());
        container.addView(adView);
        return true;
    }

    @Override
    public final void destroy() {
        // The WebView is destroyed before the layout leaves the container.
        adView.contentView.destroy();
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
    public final void onUrlClicked(UrlEvent event) {
        clicked(event, ad.getClickEvents());
    }

    @Override
    public final void onClosed() {
        callback.onClosed();
    }
}
