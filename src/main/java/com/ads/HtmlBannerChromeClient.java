/*
 * A WebChromeClient that keeps a reference to its web view but overrides nothing, so the default
 * behaviour applies.
 */
package com.ads;

import android.webkit.WebChromeClient;

final class HtmlBannerChromeClient extends WebChromeClient {
    final HtmlBannerWebView webView;

    HtmlBannerChromeClient(HtmlBannerWebView webView) {
        this.webView = webView;
    }
}
