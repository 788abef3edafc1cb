/*
 * The object exposed to the content bar's page script. open() passes a URL to the listener only
 * after the user has touched the view.
 */
package com.ads;

import android.webkit.JavascriptInterface;

/** The content bar's JavaScript object: a link the user opened after a touch is the bar's click. */
final class ContentBarJsBridge {
    final ContentBarWebView webView;

    ContentBarJsBridge(ContentBarWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void open(String url) {
        if (webView.touched) {
            // JavaScript interface calls arrive off the UI thread, so the event is posted to the
            // view's thread.
            webView.post(() -> webView.listener.onAction(new UrlEvent(url)));
        }
    }
}
