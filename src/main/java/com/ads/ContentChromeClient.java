/*
 * A chrome client bound to a ContentWebView; it overrides no callbacks, so the default behaviour
 * applies.
 */
package com.ads;

import android.webkit.WebChromeClient;

final class ContentChromeClient extends WebChromeClient {
    final ContentWebView webView;

    ContentChromeClient(ContentWebView webView) {
        this.webView = webView;
    }
}
