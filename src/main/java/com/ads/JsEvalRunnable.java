/*
 * Runnable that runs a script in an MraidView. On API 19 and later it uses evaluateJavascript and
 * ignores the result; on older versions it loads the script as a URL with a prefix from
 * NativeLoader.spu. Any exception is swallowed.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.os.Build;

import app.shell.NativeLoader;

final class JsEvalRunnable implements Runnable {
    final String script;
    final MraidView webView;

    JsEvalRunnable(MraidView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @SuppressLint("NewApi")
    @Override
    public final void run() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.webView.evaluateJavascript(this.script, null);
            } else {
                this.webView.loadUrl(new StringBuilder(NativeLoader.spu("")).append(this.script).toString());
            }
        } catch (Exception e) {
        }
    }
}
