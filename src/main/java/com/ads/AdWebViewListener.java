package com.ads;

/** Type 6 page events, reported by AdWebView's client and its JS bridge. */
interface AdWebViewListener {
    void onPageLoaded();

    void onLoadFailed();

    void onClick(UrlEvent event);

    void onClose();
}
