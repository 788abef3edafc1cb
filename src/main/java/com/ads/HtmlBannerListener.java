package com.ads;

/** Type 9 events from AdWebView3, its client and its JS object. */
interface HtmlBannerListener {
    void onClick(UrlEvent event);

    void trackEvent(PageEntry entry);

    void onPageLoaded();

    void showCloseButton();

    void onLoadError();
}
