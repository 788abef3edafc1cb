/*
 * Loads into the holder's WebView a URL made of a NativeLoader.spu prefix followed by the holder's
 * script text.
 */
package com.ads;

import app.shell.NativeLoader;

final class UrlLoader implements Runnable {
    final SetVolumeTask holder;

    UrlLoader(SetVolumeTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.webView.loadUrl(new StringBuilder(NativeLoader.spu(""))
                .append(this.holder.script).toString());
    }
}
