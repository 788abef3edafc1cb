package com.ads;

import android.webkit.WebChromeClient;

final class AdChromeClient2 extends WebChromeClient {
    final AdWebView3 webView;

    AdChromeClient2(AdWebView3 webView) {
        this.webView = webView;
    }
}
