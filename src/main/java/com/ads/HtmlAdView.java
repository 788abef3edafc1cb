/*
 * A RelativeLayout that hosts one WebView showing an HTML ad, sized from the ad's dip width and
 * height and centred horizontally. The constructor builds and configures the WebView and attaches
 * AdChromeClient, HtmlAdWebViewClient and AdTouchListener, each given this view. It then starts
 * loading either the ad's tag or its URL. The loaded flag and listener are package-visible, and
 * setEventsListener reports an impression at once if loaded is already true. destroyWebView stops
 * and releases the WebView.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HtmlAdView extends RelativeLayout {

    WebView webView;

    /**
     * Starts false. setEventsListener reads it to decide whether a newly set listener gets its
     * impression immediately.
     */
    AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Set by every event dispatched to this view or its children, of any type, and never cleared
     * here.
     */
    boolean userTouched;
    BannerListener listener;

    public HtmlAdView(Context context, HtmlAdData data) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(ViewUtils.dipToPxRounded(context, data.getWidth()), ViewUtils.dipToPxRounded(context, data.getHeight()));
        layoutParams.addRule(CENTER_HORIZONTAL);
        setLayoutParams(layoutParams);

        webView = new WebView(getContext());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new AdChromeClient(this));
        webView.setWebViewClient(new HtmlAdWebViewClient(this));

        LayoutParams webViewParams;
        // A fixed pixel size is used only when both dip dimensions are positive. For example,
        // 320x50 at density 2.0 gives 640x100, truncated by the cast rather than rounded as the
        // outer layout's size is. Zero or negative values fall back to wrap content.
        if (data.getWidth() > 0 && data.getHeight() > 0) {
            final float density = ViewUtils.dipToPx(getContext(), 1);
            final int width = (int) (data.getWidth() * density);
            final int height = (int) (data.getHeight() * density);
            webViewParams = new LayoutParams(width, height);
        } else {
            webViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        webView.setLayoutParams(webViewParams);
        webView.setId(ViewUtils.generateViewId());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new AdTouchListener(this));

        addView(webView);

        // The layout starts disabled, and nothing in this class re-enables it.
        setEnabled(false);
        // A positive tag type makes the tag the source. A tag type of 0 or less loads the ad's URL
        // instead.
        if (data.getTagType() > 0) {
            // tag type 4 holds a URL, the others hold markup
            if (data.getTagType() != 4) {
                // Markup is loaded with no base URL and no history URL, so relative links in it
                // have nothing to resolve against.
                webView.loadDataWithBaseURL(null, data.getTag(), NativeLoader.spu(""), NativeLoader.spu(""), null);
            } else {
                webView.loadUrl(data.getTag());
            }
        } else {
            webView.loadUrl(data.getUrl());
        }

        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public final void setEventsListener(BannerListener listener) {
        this.listener = listener;
        // A listener set after loading has finished still gets its impression, immediately.
        if (loaded.get()) {
            listener.onImpression();
        }
    }

    public final void destroyWebView() {
        // After a successful call the reference is cleared, so later calls return here. If
        // stopping or destroying throws, the error is swallowed and the reference stays set.
        if (webView == null) return;
        try {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        } catch (Throwable e) {
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The flag is recorded before normal dispatch, so it is already set while the event is
        // handled.
        userTouched = true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
