/*
 * Gives the end card page a JavaScript object whose open() turns a link into a UrlEvent, but only
 * once the user has touched the view. The event is then handed to the view's callback on the
 * view's own thread.
 */
package com.ads;

import android.webkit.JavascriptInterface;

/** The end card's JavaScript object: after a touch, open a link. */
final class EndCardJsInterface {
    final EndCardWebView webView;

    EndCardJsInterface(EndCardWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void open(String url) {
        if (webView.touched) {
            // resolveUrl may refuse the link, and a null answer drops the call without sending any
            // event.
            String resolved = webView.resolveUrl(url);
            if (resolved != null) {
                send(new UrlEvent(resolved));
            }
        }
    }

    // JavaScript calls come on their own thread; the callback runs on the view's.
    private void send(Action action) {
        webView.post(() -> webView.callback.onEvent(action));
    }
}
