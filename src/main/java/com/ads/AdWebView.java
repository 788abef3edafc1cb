/*
 * A full-size WebView for ad content. The constructor wires a JavaScript bridge, a chrome client
 * and an AdWebViewClient, each given this view. It also hides scrollbars, enables JavaScript and
 * turns off file and content access. Callers attach an AdWebViewListener, and destroy halts any
 * load before releasing the view.
 */
package com.ads;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdWebView extends WebView {

    /**
     * Starts false; atomic so it can be read and set from more than one thread without locking.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);
    AdWebViewListener listener;

    public AdWebView(@NonNull Context context) {
        super(context);
        // Registered in the constructor, before any page loads, so page scripts can reach the
        // bridge under the name NativeLoader.spu returns.
        addJavascriptInterface(new WebViewJsBridge(this), NativeLoader.spu(""));
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new AdWebViewClient(this));

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);

        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        // The file-URL access setters exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }


    public final void setListener(@NonNull AdWebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void destroy() {
        // Stops any in-flight load before the WebView releases its resources.
        stopLoading();
        super.destroy();
    }
}
