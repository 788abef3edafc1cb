/*
 * Keeps its VideoWebView but overrides nothing, so WebChromeClient's defaults apply.
 */
package com.ads;

import android.webkit.WebChromeClient;

/** The web player's chrome client. */
final class VideoChromeClient extends WebChromeClient {
    final VideoWebView webView;

    VideoChromeClient(VideoWebView webView) {
        this.webView = webView;
    }
}
