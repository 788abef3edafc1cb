/*
 * Builds a full-size, black WebView for the end card and loads it in one of four ways chosen from
 * the ad's parameters: a URL, content used as a URL, content used as markup, or markup built from
 * the image and link fields. Touch-down events are swallowed until UnlockRunnable, posted on
 * attach after touchUnlockDelay, sets touchUnlocked. After that, each touch-down sets touched, and
 * resolveUrl clears it. EndCardClient and EndCardJsInterface both get this view, so they share its
 * flags, ad data and callback.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.net.URLEncoder;

/**
 * WebView that shows the end card.
 * <p/>
 * Contains javascript interface and click url resolver.
 */
public final class EndCardWebView extends WebView {
    /**
     * Ad data used to generate endcard markup
     */
    private VideoAd adData;
    /**
     * Callback to get endcard notifications.
     */
    EndCardListener callback;
    // EWV must be unlocked before touch events could be dispatched
    /**
     * Is view touched?
     */
    boolean touched;
    /**
     * Is view unlocked for touch events?
     */
    boolean touchUnlocked;
    /**
     * Runnable used to unlock touch events.
     */
    private Runnable unlockRunnable = new UnlockRunnable(this);
    /**
     * JavaScript interface object.
     */
    Object jsBridge = new EndCardJsInterface(this);

    /**
     * @param view     video ad view, used to get context.
     * @param adData   video ad data.
     * @param callback callback to forward events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public EndCardWebView(VideoAdView view, VideoAd adData,
                          EndCardListener callback) {
        super(view.getContext());
        this.adData = adData;
        this.callback = callback;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(params);
        setBackgroundColor(Color.BLACK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // jsBridge is registered under the name returned by NativeLoader.spu before any load call
        // below, so the first page that loads can already reach it.
        addJavascriptInterface(jsBridge, NativeLoader.spu(""));

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);

        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setPadding(0, 0, 0, 0);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // The two file-URL access setters only exist from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setPluginState(WebSettings.PluginState.ON);
        setWebViewClient(new EndCardClient(this, adData, callback));
        // The first matching branch wins. For example, endCardUrlMode 0, endCardContentType 1 and
        // non-empty content skip the first two branches and load that content as markup. A null or
        // empty url or content falls through to the next branch.
        if (adData.getAdParams().endCardUrlMode == 1 && adData.getEndCard().url != null && !adData.getEndCard().url.isEmpty()) {
            loadUrl(adData.getEndCard().url);
        } else if (adData.getAdParams().endCardContentType == 0 && adData.getEndCard().content != null && !adData.getEndCard().content.isEmpty()) {
            // With content type 0, the content string itself is loaded as a URL.
            loadUrl(adData.getEndCard().content);
        } else if (adData.getAdParams().endCardContentType == 1 && adData.getEndCard().content != null && !adData.getEndCard().content.isEmpty()) {
            // A null base URL is passed, so the markup is loaded without a base address for
            // resolving relative links.
            loadDataWithBaseURL(null, adData.getEndCard().content, NativeLoader.spu(""), NativeLoader.spu(""), null);
        } else {
            // Fallback used when no usable url or content exists: markup is built by joining fixed
            // fragments with the end card's imageUrl, linkUrl and linkText.
            loadDataWithBaseURL(null, NativeLoader.spu("") + NativeLoader.spu("") + NativeLoader.spu("") +
                    new StringBuilder(NativeLoader.spu("")).append(adData.getEndCard().imageUrl).append(NativeLoader.spu("")).toString() +
                    new StringBuilder(NativeLoader.spu("")).append(adData.getEndCard().linkUrl).append(NativeLoader.spu("")).append(adData.getEndCard().linkText).append(NativeLoader.spu("")).toString() +
                    NativeLoader.spu(""), NativeLoader.spu(""), NativeLoader.spu(""), null);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // touchUnlockDelay is used as the postDelayed delay in milliseconds, and the countdown
        // restarts on each attach.
        postDelayed(unlockRunnable, adData.getAdParams().touchUnlockDelay);
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Removing the runnable on detach stops a pending unlock from running after the view
        // leaves the window.
        removeCallbacks(unlockRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Resolves url from WebView action, wrapping it
     * with the click redirect prefix if one is set.
     *
     * @param url url to resolve.
     * @return resolved url or null.
     */
    final String resolveUrl(String url) {
        // touched is cleared on every call, including a null url, so one touch-down is consumed by
        // at most one resolution.
        touched = false;
        if (url == null) return null;
        String result = null;
        try {
            // A url equal to this fixed string resolves to null.
            if (url.equals(NativeLoader.spu(""))) return null;
            // With directClickUrl set, the url is returned as it is, without encoding or prefix.
            if (adData.getAdParams().directClickUrl) return url;
            // URLEncoder.encode throws for an unsupported charset name. The catch below then
            // leaves result null.
            final String escapedUrl = URLEncoder.encode(url, NativeLoader.spu(""));
            // A non-null, non-empty prefix gives prefix + separator + encoded url. A null or empty
            // prefix gives the original url.
            if (adData.getAdParams().clickRedirectPrefix != null)
                if (adData.getAdParams().clickRedirectPrefix.isEmpty()) {
                    result = url;
                } else
                    result = adData.getAdParams().clickRedirectPrefix + NativeLoader.spu("") + escapedUrl;
            else
                result = url;
        } catch (Exception e) {
            // unresolvable url
        }
        // Null here means encoding or a lookup threw.
        return result;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is gated. Returning true while locked consumes the touch-down, so the
        // WebView never sees a gesture start, while later move and up events still pass to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            if (!touchUnlocked) return true;
            else {
                // Marks a real touch, which resolveUrl later clears.
                touched = true;
                return super.dispatchTouchEvent(event);
            }
        else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
