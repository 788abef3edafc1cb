/*
 * Chrome client for an MraidView. It absorbs console output and refuses every JavaScript alert,
 * confirm and prompt. It forwards custom-view show and hide requests to the owner's listener.
 */
package com.ads;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.shell.NativeLoader;

final class HtmlChromeClient extends WebChromeClient {
    final MraidView owner;

    HtmlChromeClient(MraidView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage message) {
        // Only an error-level message whose text contains the marker triggers owner.printLog.
        // Returning true for every level keeps all messages out of the default console log.
        switch (message.messageLevel()) {
            case ERROR:
                if (!message.message().isEmpty()) {
                    if (message.message().contains(NativeLoader.spu(""))) {
                        owner.printLog();
                        return true;
                    }
                    final StringBuilder sb = new StringBuilder(NativeLoader.spu(""));
                    sb.append(message.sourceId())
                            .append(NativeLoader.spu(""))
                            .append(message.lineNumber())
                            .append(NativeLoader.spu(""))
                            .append(message.message());
                }
                return true;
            default:
                message.message();
                return true;
        }
    }

    @Override
    public final void onHideCustomView() {
        owner.listener.onHideCustomView();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling and returning true suppresses the dialog, so the page sees the alert as
        // dismissed.
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // With the result cancelled, the page's confirm() receives false.
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // With the result cancelled, the page's prompt() receives null.
        result.cancel();
        return true;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // The callback is not passed on, so the listener receives only the view to display.
        owner.listener.onShowCustomView(view);
    }
}
