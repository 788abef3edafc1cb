/*
 * Turns WebView callbacks into the type 9 banner's lifecycle. The first finished page reports
 * loaded, may ask for the close button and tracks an event. A load error tracks an event and
 * reports the error. A navigation or resource load after a touch becomes a click plus a tracked
 * event. Each tracked event name depends on whether the ad is a dialog.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shell.NativeLoader;

final class HtmlBannerWebViewClient extends WebViewClient {
    final HtmlBannerWebView webView;
    final HtmlBannerAdData adData;

    HtmlBannerWebViewClient(HtmlBannerWebView webView, HtmlBannerAdData adData) {
        this.webView = webView;
        this.adData = adData;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Once touched, any resource request counts as the click: the URL goes to onClick and
        // loading stops.
        if (webView.touched) {
            webView.listener.onClick(new UrlEvent(url));
            webView.stopLoading();
            webView.listener.trackEvent(webView.buildUrl(webView.adData.isDialog() ? NativeLoader.spu("") : NativeLoader.spu("")));

        } else
            super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished can run again for later loads, so only the first one reports.
        if (!webView.pageLoaded.compareAndSet(false, true))
            return;
        webView.listener.onPageLoaded();
        if (adData.isNeedAddClose())
            webView.listener.showCloseButton();
        if (adData.isDialog())
            webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
        else {
            webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
        }
    }

    @Override
    public final void onReceivedError(WebView view, int code, String description, String failingUrl) {
        if (adData.isDialog())
            webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
        else
            webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
        // Tracking runs first, then the host hears of the error. Any throw from stopLoading is
        // ignored, so this callback never ends in an exception.
        webView.listener.onLoadError();
        try {
            webView.stopLoading();
        } catch (Throwable t) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Exceptions from the listener or from tracking are swallowed, and the URL is then loaded
        // in place.
        try {
            if (webView.touched) {
                webView.listener.onClick(new UrlEvent(url));
                webView.stopLoading();
                if (webView.adData.isDialog())
                    webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
                else {
                    webView.listener.trackEvent(webView.buildUrl( NativeLoader.spu("")));
                }
                return true;
            }
        } catch (Exception ignored) {
        }

        // Untouched navigation is loaded in this same view, and true tells WebView not to load it
        // a second time itself.
        view.loadUrl(url);
        return true;
    }
}
