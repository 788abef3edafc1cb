/*
 * The JavaScript bridge for HtmlBannerWebView; open runs on a WebView background thread and posts
 * the URL to the view's main thread.
 */
package com.ads;

import android.webkit.JavascriptInterface;

/** The page's click, called on a JS thread: AdMessageRunnable reports it on the main thread. */
final class AdEventHandler {
    final HtmlBannerWebView webView;

    AdEventHandler(HtmlBannerWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void open(String url) {
        webView.post(new AdMessageRunnable(this, url));
    }
}
