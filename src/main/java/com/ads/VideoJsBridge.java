/*
 * Runs on the WebView's JavaScript thread and posts each report to the UI thread.
 */
package com.ads;

import android.webkit.JavascriptInterface;

/** The web player page's JavaScript object: it reports ready, the time and the end to the view's callback. */
final class VideoJsBridge {
    final VideoWebView webView;

    VideoJsBridge(VideoWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void onReady() {
        // Set on the JavaScript thread, before the callback runs.
        webView.adReady = true;
        webView.post(() -> webView.callback.onReady());
    }

    // The page's times are in seconds.
    @JavascriptInterface
    public final void onTimeUpdate(double position, double duration) {
        // The fields are set here, before posting, so that onTimeUpdate can read them; 12.3456 s
        // becomes 12345 ms, truncated.
        webView.callback.position = (int) (position * 1000);
        webView.callback.duration = (int) (duration * 1000);
        webView.post(() -> webView.callback.onTimeUpdate());
    }

    @JavascriptInterface
    public final void onEnded() {
        webView.post(() -> webView.callback.onEnded());
    }
}
