/*
 * Shows a video ad inside a WebView. The constructor rejects an ad that has no web URL, then
 * configures scrolling, background and settings. It attaches a chrome client, a web client and a
 * JavaScript bridge, each given this view. Finally it wraps the URL in generated HTML and loads
 * that page with a base URL derived from the URL. setAdVolume later passes volume changes to the
 * page as a script posted to the UI thread.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.shell.NativeLoader;

public final class VideoWebView extends WebView {
    private VideoAd config;
    private boolean paused = false;
    AdViewBase callback;
    /**
     * Volatile so that a write on one thread is seen by reads on others; the constructor sets it
     * to false.
     */
    volatile boolean adReady;

    public VideoWebView(final Context context, final VideoAd config, final AdViewBase callback) {
        super(context);
        // Fails before any view setup; the toString call below relies on this check.
        if(config.getVideoWebUrl() == null) {
            throw new NullPointerException(NativeLoader.spu(""));
        }
        this.adReady = false;
        this.config = config;
        this.callback = callback;

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setBackgroundColor(Color.BLACK);

        final WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        // This setting exists only from API 17; with false, media in the page can start playing
        // without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // These two settings exist only from API 16, so older devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // Each helper holds this view, so page and script callbacks can reach its fields and
        // methods.
        setWebChromeClient(new VideoChromeClient(this));
        setWebViewClient(new VideoWebClient(this));
        addJavascriptInterface(new VideoJsBridge(this), NativeLoader.spu(""));

        //construct the webpage that displays the ad
        final String webUrl = config.getVideoWebUrl().toString();
        // The URL sits between two fixed strings, and that text is placed near the start of the
        // page markup.
        final String productJson = new StringBuilder(NativeLoader.spu(""))
                            .append(webUrl)
                            .append(NativeLoader.spu(""))
                            .toString();
        final String webHtml = new StringBuilder()
                            .append(NativeLoader.spu(""))
                            .append(productJson)
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .append(NativeLoader.spu(""))
                            .toString();

        String baseUrl;

        // baseUrl runs up to and including the first character of the last match of the searched
        // text; when the suffix test fails it is null, so the page loads with about:blank as its
        // origin.
        if (webUrl.endsWith(NativeLoader.spu(""))) {
            int slash = webUrl.lastIndexOf(NativeLoader.spu(""));
            webUrl.substring(slash, webUrl.length() - 1);
            baseUrl = webUrl.substring(0, slash + 1);
        } else {
            baseUrl = null;
        }

        loadDataWithBaseURL(baseUrl, webHtml, NativeLoader.spu(""), NativeLoader.spu(""), null);
    }

    
    /**
     * The volume is put into the script unchanged, with no range check.
     */
    final void setAdVolume(final int volume) {
        final String script = new StringBuilder(NativeLoader.spu(""))
                            .append(volume)
                            .append(NativeLoader.spu(""))
                            .toString();
        // post queues SetVolumeTask on the view's UI thread rather than running the script from
        // the caller's thread.
        post(new SetVolumeTask(this, script));
    }

}
