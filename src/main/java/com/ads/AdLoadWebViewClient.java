/*
 * Relays page events from a banner web view to its owner's listener. Once the owner is marked
 * touched, navigation away from the owner's payload is reported as a UrlEvent action instead of
 * being loaded. onReceivedError sets the owner's loadFailed flag. onPageFinished reads that flag
 * to choose between reporting an error and reporting a successful load.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.shell.NativeLoader;

final class AdLoadWebViewClient extends WebViewClient {
    final ContentBarWebView owner;

    AdLoadWebViewClient(ContentBarWebView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // Only type 1 configurations intercept resource loads, and requests for the payload's own
        // url or content still pass through to the default handler.
        if (owner.touched && owner.webConfig.type == 1 && !url.equals(owner.payload.url) && !url.equals(owner.payload.content)) {
            owner.stopLoading();
            owner.listener.onAction(new UrlEvent(url));
        } else
            super.onLoadResource(view, url);

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag is never cleared in this class, so after one failure every later finished page
        // on the same owner also reports an error.
        if (owner.loadFailed) {
            owner.stopLoading();
            owner.listener.onError();
        } else {
            owner.listener.onLoaded();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.loadFailed = true;
        new StringBuilder(NativeLoader.spu("")).append(failingUrl).append(NativeLoader.spu("")).append(errorCode).append(NativeLoader.spu("")).append(description);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.touched) {
            if (!url.equals(owner.payload.url)) {
                owner.listener.onAction(new UrlEvent(url));
                return true;
            }
        }
        // Untouched views, and touched views navigating to the payload url, load the url in place;
        // returning true in both paths means the WebView never navigates on its own.
        view.loadUrl(url);
        return true;
    }
}
