/*
 * Watches a video's end card WebView. The first finished page reports onShow once, and a link
 * followed after the user has touched the view is resolved and passed on as a click event instead
 * of being loaded.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The end card's client: its first loaded page is the show; a link the user touched becomes a click. */
final class EndCardClient extends WebViewClient {
    final EndCardWebView view;
    final VideoAd adData;
    final EndCardListener callback;
    private boolean shown;

    EndCardClient(EndCardWebView view, VideoAd adData, EndCardListener callback) {
        this.view = view;
        this.adData = adData;
        this.callback = callback;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The flag makes later pages, such as redirects or frames, not report the show again.
        if (!shown) {
            shown = true;
            callback.onShow();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!view.touched) {
            // Before any touch the WebView loads the URL itself, so script redirects never count
            // as clicks.
            return false;
        }
        String resolved = view.resolveUrl(url);
        if (resolved != null) {
            callback.onEvent(new UrlEvent(resolved));
        }
        // Returning true stops the WebView from loading the link, even when resolveUrl returns
        // null and no event is sent.
        return true;
    }
}
