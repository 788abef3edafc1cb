/*
 * Callbacks from an MRAID view to its host; every method except setCustomClose must be
 * implemented, and the default setCustomClose ignores the call.
 */
package com.ads;

import android.view.View;

/** What an MRAID view, its clients and its JS bridge tell its host. */
interface AdEventListener {
    void onClose();

    void onShowCustomView(View view);

    void onResize(ScreenInfo info);

    void onAction(Action action);

    void onExpand(String url);

    default void setCustomClose(boolean ready) {
    }

    void onError();

    void reportEvent(String event);

    void onPageLoaded();

    void onHideCustomView();
}
