/*
 * Shares the loaded flag with its WebDialogView. The first finished page sets the flag and runs
 * the tracker, which adds the web view to the dialog. From then on, every navigation the page
 * starts goes to the dialog listener's onLinkClick instead of loading in place.
 */
package com.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shows the page once it has loaded; a link followed after that opens through the dialog's listener. */
final class PageLoadClient extends WebViewClient {
    final WebDialogView dialogView;
    final AtomicBoolean loaded;
    final PageLoadTracker tracker;

    PageLoadClient(WebDialogView dialogView, AtomicBoolean loaded, PageLoadTracker tracker) {
        this.dialogView = dialogView;
        this.loaded = loaded;
        this.tracker = tracker;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // compareAndSet runs the tracker once, even though onPageFinished can fire again for later
        // pages.
        if (loaded.compareAndSet(false, true)) {
            tracker.run();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (loaded.get()) {
            dialogView.listener.onLinkClick(url);
            return true;
        }
        // Before the first page finishes, navigations such as redirects load in the WebView as
        // usual.
        return false;
    }
}
