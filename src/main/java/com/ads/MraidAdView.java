/*
 * Hosts an MRAID ad's MraidView in a full-size white RelativeLayout. loadAd creates a fresh web
 * view with the current listener and picks how to load it. A URL with a particular ending is split
 * into a base URL and content that is wrapped into markup. A non-positive tag type loads the URL,
 * and otherwise a non-empty tag is loaded as markup. destroyWebView stops and frees the web view.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.MainThread;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

public class MraidAdView extends RelativeLayout {

    public MraidAdData ad;
    public AdEventListener listener;
    public MraidView webView;
    public ImageView closeButton;
    private Context context;

    public MraidAdView(Context context, MraidAdData adData) {
        super(context);
        this.ad = adData;
        this.context = context;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
    }

    @MainThread
    public final void destroyWebView() {
        if ((this.webView != null)) {
            // Any throw from stopLoading or destroy is swallowed, and webView then stays set.
            try {
                this.webView.stopLoading();
                this.webView.destroy();
                this.webView = null;
            } catch (Throwable e) {
            }
        }
    }

    public final void loadAd(boolean matchParent) {
        // The listener is captured here, so setListener must come before loadAd for the web view
        // to report to it.
        this.webView = new MraidView(this.context, this.ad.getPlacementType(), this.listener);
        // The width always fills; the height fills or wraps as the caller chooses.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, matchParent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        this.webView.setLayoutParams(layoutParams);
        addView(this.webView);
        if ((this.ad.getUrl() != null) && (this.ad.getUrl().endsWith(NativeLoader.spu("")))) {
            String url = this.ad.getUrl();
            int separatorIndex = url.lastIndexOf(NativeLoader.spu(""));
            // The content runs from the separator up to, but not including, the last character,
            // and the base URL stops one character before the separator.
            String content = url.substring(separatorIndex, url.length() - 1);
            String baseUrl = url.substring(0, separatorIndex - 1);
            this.webView.loadDataWithBaseURL(
                    baseUrl,
                    NativeLoader.spu("") + content + NativeLoader.spu(""),
                    NativeLoader.spu(""),
                    NativeLoader.spu(""),
                    null);
        } else if ((this.ad.getTagType() <= 0)) {
            this.webView.loadUrl(this.ad.getUrl());
        } else if ((this.ad.getTag() != null) && (!this.ad.getTag().isEmpty())) {
                this.webView.loadDataWithBaseURL(
                        null,
                        this.ad.getTag(),
                        NativeLoader.spu(""),
                        NativeLoader.spu(""),
                        null);
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }
}
