/*
 * Bridges an HtmlAdView's WebView to its listener, reading the view's loaded flag and userTouched
 * state.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The first finished page is the impression; a navigation after the user touched the banner is a click. */
final class HtmlAdWebViewClient extends WebViewClient {
    final HtmlAdView adView;

    HtmlAdWebViewClient(HtmlAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet makes the impression fire at most once, although onPageFinished runs for
        // every page load. The flag flips even when no listener is set, so a listener added later
        // never gets an impression.
        if (adView.loaded.compareAndSet(false, true) && adView.listener != null) {
            adView.listener.onImpression();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (adView.userTouched && adView.listener != null) {
            adView.listener.onClick(new UrlEvent(url));
            // Returning true cancels the navigation in this web view, so the clicked link goes to
            // the listener instead of replacing the banner.
            return true;
        }
        // Before any touch, false lets the web view follow navigation itself.
        return false;
    }
}
