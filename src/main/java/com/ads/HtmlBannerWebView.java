/*
 * Configures a WebView for the type 9 banner's markup, with JavaScript on and file and content
 * access off, then loads the markup. It also holds the touch and first-load state that its client
 * reads. HtmlBannerWebViewClient checks touched and pageLoaded and calls the listener set here.
 * buildUrl puts an event name into the ad's API URL to make a PageEntry for tracking.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HtmlBannerWebView extends WebView {

    private final String firstString = NativeLoader.spu("");
    private final String secondString = NativeLoader.spu("");
    private final String thirdString = NativeLoader.spu("");
    private final String fourthString = NativeLoader.spu("");

    private final String fifthString = NativeLoader.spu("");


    private final String sixthString = NativeLoader.spu("");
    private final String seventhString = NativeLoader.spu("");

    private final String eighthString = NativeLoader.spu("");
    /**
     * Read by the web view client to tell user-driven navigation from page-driven loads; false
     * until something sets it.
     */
    boolean touched = false;
    /**
     * Flipped once by the client's onPageFinished, so load reporting happens for the first
     * finished page only.
     */
    AtomicBoolean pageLoaded = new AtomicBoolean(false);

    HtmlBannerAdData adData;
    HtmlBannerListener listener;

    public HtmlBannerWebView(@NonNull Context context, HtmlBannerAdData adData) {
        super(context);
        this.adData = adData;
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new HtmlBannerChromeClient(this));

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        setBackgroundColor(Color.TRANSPARENT);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        addJavascriptInterface(new AdEventHandler(this), NativeLoader.spu(""));
        setOnTouchListener(new WebViewTouchListener(this));

        {
            // Blocks file and content URLs, since the markup comes from the ad reply.
            getSettings().setAllowFileAccess(false);
            getSettings().setAllowContentAccess(false);
            // The two file-URL access setters exist only from API 16 (Jelly Bean), hence the
            // version check.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getSettings().setAllowFileAccessFromFileURLs(false);
                getSettings().setAllowUniversalAccessFromFileURLs(false);
            }
        }

        // The client is set before loadDataWithBaseURL so that the first page's onPageFinished
        // reaches it.
        setWebViewClient(new HtmlBannerWebViewClient(this, adData));
        // With a null base URL, WebView uses about:blank as the page's origin.
        loadDataWithBaseURL(null, adData.getContent(), NativeLoader.spu(""), NativeLoader.spu(""), null);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setWebChromeClient(new HtmlBannerChromeClient(this));
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setAllowFileAccess(false);

        getSettings().setAllowContentAccess(false);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

    }


    /**
     * Returns a PageEntry for the API URL with every occurrence of a marker substring replaced by
     * event. It returns null when the URL lacks the marker, and throws NullPointerException when
     * the API URL is null.
     */
    final PageEntry buildUrl(String event) {
        if(adData.getApiUrl().contains(NativeLoader.spu("")))
            return PageEntry.forUrl(adData.getApiUrl().replace(NativeLoader.spu(""), event));
        else
            return null;
    }

    /**
     * Picks the event name by whether the ad is a dialog. The listener must already be set, and
     * trackEvent receives null when buildUrl finds no marker.
     */
    protected final void notifyListener() {
        listener.trackEvent(buildUrl(adData.isDialog() ? NativeLoader.spu("") : NativeLoader.spu("")));
    }

    public final void setListener(@NonNull HtmlBannerListener listener) {
        this.listener = listener;
    }
}
