/*
 * Records on the ContentWebView that a finger went down, which BannerWebViewClient checks before
 * reporting a URL click.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
    
    final ContentWebView webView;
    
    BannerTouchListener(ContentWebView webView) {
        this.webView = webView;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.webView.touched = true;
        }
        // Returning false leaves the touch to the view's own handling.
        return false;
    }
}
