package com.ads;

import android.webkit.WebChromeClient;

/** The web player's chrome client. */
final class VideoChromeClient extends WebChromeClient {
    final VideoWebView webView;

    VideoChromeClient(VideoWebView webView, byte unused) {
        this.webView = webView;
    }
}
