package com.ads;

/** The content bar's events; AdLoadWebViewClient calls them by the names of the defaults. */
interface WebViewListener {
    void onAction(Action action);

    void onLoaded();

    void onError();

    default void onClick(Action action) {
        onAction(action);
    }

    default void onPageLoaded() {
        onLoaded();
    }

    default void onLoadFailed() {
        onError();
    }
}
