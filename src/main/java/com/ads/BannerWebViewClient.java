package com.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

final class BannerWebViewClient extends WebViewClient {
    final ContentWebView banner;

    AtomicBoolean loaded = new AtomicBoolean(false);

    AtomicBoolean urlClicked = new AtomicBoolean(false);

    BannerWebViewClient(ContentWebView banner) {
        this.banner = banner;
    }

    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            if ((!this.loaded.get())) {
                if ((!this.urlClicked.get())) {
                    this.loaded.set(true);
                    this.banner.listener.onPageLoaded();
                }
            }
        } catch (Exception e) {
            this.banner.listener.onLoadFailed();
        }
    }

    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.banner.listener.onLoadFailed();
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
        this.urlClicked.set(true);
        if (this.banner.loadingFinished == true) {
            this.banner.listener.onUrlClicked(new UrlEvent(url));
        }
        return true;
    }
}
