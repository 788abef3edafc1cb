/*
 * A WebChromeClient that keeps its HtmlAdView and overrides nothing, so every chrome event keeps
 * the default behaviour.
 */
package com.ads;

import android.webkit.WebChromeClient;

final class AdChromeClient extends WebChromeClient {
    final HtmlAdView adView;

    AdChromeClient(HtmlAdView adView) {
        this.adView = adView;
    }
}
