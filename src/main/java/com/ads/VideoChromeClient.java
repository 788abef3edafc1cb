package com.ads;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The web player's chrome client: the page's dialogs are cancelled. */
final class VideoChromeClient extends WebChromeClient {
    final VideoWebView webView;

    VideoChromeClient(VideoWebView webView, byte unused) {
        this.webView = webView;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                    JsPromptResult result) {
        result.cancel();
        return true;
    }
}
