/*
 * Callbacks from the content bar page: an action, a successful load, or an error.
 */
package com.ads;

/** The content bar's events. */
interface WebViewListener {
    void onAction(Action action);

    void onLoaded();

    void onError();
}
