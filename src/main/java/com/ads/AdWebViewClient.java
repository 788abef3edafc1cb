/*
 * Reports an AdWebView's page events to its listener. The first finished page counts as loaded and
 * any load error as a failure. Every navigation is reported as a click instead of being loaded.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    final AdWebView webView;

    AdWebViewClient(AdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loaded flag lets only the first onPageFinished through; redirects and later pages
        // finish again without reporting.
        if (webView.loaded.compareAndSet(false, true)) {
            webView.listener.onPageLoaded();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        webView.listener.onLoadFailed();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.listener.onClick(new UrlEvent(url));
        // Returning true stops the WebView from loading the URL itself, so the ad page stays in
        // place.
        return true;
    }
}
