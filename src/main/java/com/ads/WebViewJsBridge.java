/*
 * Exposes close and open to the AdWebView page as JavaScript calls.
 */
package com.ads;

import android.webkit.JavascriptInterface;

/** The page's calls come on a JS thread: they reach the listener on the main thread. */
final class WebViewJsBridge {
    final AdWebView webView;

    WebViewJsBridge(AdWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void close() {
        webView.post(() -> webView.listener.onClose());
    }

    @JavascriptInterface
    public final void open(String url) {
        // The listener is read when the posted task runs, and each call wraps its URL in a new
        // UrlEvent.
        webView.post(() -> webView.listener.onClick(new UrlEvent(url)));
    }
}
