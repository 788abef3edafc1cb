package com.ads;

/** Runs a script in the web player once its page is ready, trying again until then. */
final class SetVolumeTask implements Runnable {
    final VideoWebView webView;
    final String url;

    SetVolumeTask(VideoWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        if (webView.adReady) {
            webView.post(new UrlLoader(this));
        } else {
            webView.postDelayed(this, 250);
        }
    }
}
