/*
 * Callbacks for a type 7 page: loaded, failed, a clicked URL and close.
 */
package com.ads;

/** Type 7 page events: ContentWebView's client and CloseableAdLayout's close button. */
interface AdListener {
    void onPageLoaded();

    void onLoadFailed();

    void onUrlClicked(UrlEvent event);

    void onClosed();
}
