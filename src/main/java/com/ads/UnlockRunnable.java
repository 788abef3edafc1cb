package com.ads;

/**
 * Simple Runnable that sets "unlocked" flag on execute.
 */
final class UnlockRunnable implements Runnable {
    /**
     * Endcard webview instance.
     */
    final EndCardWebView webView;

    /**
     * @param webView webview to be unlocked.
     */
    UnlockRunnable(EndCardWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        webView.touchUnlocked = true;
    }
}
