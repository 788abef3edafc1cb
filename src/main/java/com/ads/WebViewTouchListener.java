/*
 * Sets the banner web view's touched flag on a finger-down event; returning false lets the view
 * still handle the touch normally.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements View.OnTouchListener {
    final HtmlBannerWebView webView;

    WebViewTouchListener(HtmlBannerWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
            webView.touched = true;
        return false;
    }
}
