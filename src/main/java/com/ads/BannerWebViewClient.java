/*
 * Follows page loads and navigation in a ContentWebView and forwards results to its listener.
 * onPageFinished reports the first load once, unless a click-type URL was already hit, and any
 * loading error reports failure. shouldOverrideUrlLoading keeps ordinary URLs in the view. URLs
 * with any of eight prefixes count as clicks and are reported only after BannerTouchListener has
 * seen a touch.
 */
package com.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

final class BannerWebViewClient extends WebViewClient {
    final ContentWebView webView;

    /**
     * Set on the first reported load, so later page finishes, such as from in-view navigation, are
     * not reported again.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Set by any click-type URL; once set, a page finish is no longer reported as a load.
     */
    AtomicBoolean urlClicked = new AtomicBoolean(false);

    BannerWebViewClient(ContentWebView webView) {
        this.webView = webView;
    }

    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            if ((!this.loaded.get())) {
                if ((!this.urlClicked.get())) {
                    this.loaded.set(true);
                    this.webView.listener.onPageLoaded();
                }
            }
        } catch (Exception e) {
            // An exception thrown while reporting the load is turned into a load failure.
            this.webView.listener.onLoadFailed();
        }
    }

    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Any reported error fails the load, even after a successful page load.
        this.webView.listener.onLoadFailed();
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // URLs matching none of the prefixes load inside the view; the others count as a click
        if ((!url.startsWith(NativeLoader.spu("")))) {
            if ((!url.startsWith(NativeLoader.spu("")))) {
                if ((!url.startsWith(NativeLoader.spu("")))) {
                    if ((!url.startsWith(NativeLoader.spu("")))) {
                        if ((!url.startsWith(NativeLoader.spu("")))) {
                            if ((!url.startsWith(NativeLoader.spu("")))) {
                                if ((!url.startsWith(NativeLoader.spu("")))) {
                                    if ((!url.startsWith(NativeLoader.spu("")))) {
                                        // Loads the URL in this view and consumes the navigation.
                                        webView.loadUrl(url);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Marked even without a touch, which stops a later load report. The click is forwarded
        // only when touched is set, and the navigation is blocked either way.
        this.urlClicked.set(true);
        if (this.webView.touched) {
            this.webView.listener.onUrlClicked(new UrlEvent(url));
        }
        return true;
    }
}
