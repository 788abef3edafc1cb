/*
 * A WebView that fills its RelativeLayout parent and is centred in it, runs page scripts, and
 * refuses file and content access. It hands its chrome, page and touch callbacks to
 * ContentChromeClient, BannerWebViewClient and BannerTouchListener, and each of these is built
 * with this view. The listener set through setListener and the touched flag are package-visible,
 * so those helpers can reach them.
 */
package com.ads;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class ContentWebView extends WebView {
    AdListener listener;

    public ContentWebView(@NonNull Context context) {
        super(context);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(lp);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        setWebChromeClient(new ContentChromeClient(this));
        setWebViewClient(new BannerWebViewClient(this));
        setOnTouchListener(new BannerTouchListener(this));

        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // File and content URL access are turned off here. The two file-URL switches below exist
        // only from API 16 (Jelly Bean), which is why they sit behind the version check.
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * Package-visible and starts false. Nothing in this class sets it.
     */
    boolean touched = false;

    public final void setListener(@NonNull AdListener listener) {
        this.listener = listener;
    }
}
