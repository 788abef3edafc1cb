/*
 * Page client for an MraidView. The first page finish runs a one-time setup, and a load error
 * notifies the listener and stops loading. Navigations outside two schemes are taken over by the
 * app instead of being loaded.
 */
package com.ads;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shell.NativeLoader;

final class HtmlWebViewClient extends WebViewClient {
    final MraidView owner;

    HtmlWebViewClient(MraidView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet makes this setup run once even if later pages finish. In order, it reports
        // the load, sets a state, runs a script, enables custom close and logs.
        if (owner.pageLoaded.compareAndSet(false, true)) {
            owner.listener.onPageLoaded();
            owner.setState(NativeLoader.spu(""));
            owner.runScript(NativeLoader.spu(""));
            owner.listener.setCustomClose(true);
            owner.printLog();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        owner.printLog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.listener.onError();
        owner.stopLoading();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is swallowed rather than loaded.
        if (url == null) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        // URLs in the two listed schemes return false and load in the WebView. Others, including
        // URLs with no scheme, are never loaded directly.
        if (scheme == null || (!scheme.equals(NativeLoader.spu("")) && !scheme.equals(NativeLoader.spu("")))) {
            // Without a prior user touch the navigation is dropped.
            if (!owner.touched.get()) {
                return true;
            }
            String endpoint = owner.resolveUrl(url);
            // A non-empty resolved URL is loaded in place. Otherwise the original URL goes to the
            // listener as a UrlEvent.
            if (!endpoint.isEmpty()) {
                owner.loadUrl(endpoint);
                return true;
            }
            owner.listener.onAction(new UrlEvent(url));
            return true;
        }
        return false;
    }
}
