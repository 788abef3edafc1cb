/*
 * Marks its HtmlAdView as touched on each press down, and returns false so the touch still reaches
 * the view's own handling.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    final HtmlAdView adView;

    AdTouchListener(HtmlAdView adView) {
        this.adView = adView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adView.userTouched = true;
        }
        return false;
    }
}
