/*
 * Returning true cancels every link or redirect the page starts; loads the app makes itself still
 * go through.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web player's client: the page never navigates away. */
final class VideoWebClient extends WebViewClient {
    final VideoWebView webView;

    VideoWebClient(VideoWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
