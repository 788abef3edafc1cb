package com.ads;

/** Runs a script in the web player once its page is ready, trying again until then. */
final class SetVolumeTask implements Runnable {
    final VideoWebView webView;
    final String script;

    SetVolumeTask(VideoWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        if (webView.adReady) {
            webView.post(new UrlLoader(this));
        } else {
            // There is no limit on the checks; they continue as long as the page stays not ready.
            webView.postDelayed(this, 250);
        }
    }
}
