/*
 * Implemented by the host; HtmlBannerWebViewClient calls it on load, on error and on touched
 * navigation.
 */
package com.ads;

/** Type 9 events from HtmlBannerWebView, its client and its JS object. */
interface HtmlBannerListener {
    void onClick(UrlEvent event);

    void trackEvent(PageEntry entry);

    void onPageLoaded();

    void showCloseButton();

    void onLoadError();
}
