/*
 * Adds the dialog's web view to the dialog when run; PageLoadClient runs it once, after the first
 * page finishes.
 */
package com.ads;

/** Puts the loaded page over the dialog's progress bar. */
final class PageLoadTracker implements Runnable {
    final WebDialogView dialogView;

    PageLoadTracker(WebDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void run() {
        // addView throws if the view already has a parent, so this must run only once.
        dialogView.addView(dialogView.webView);
    }
}
