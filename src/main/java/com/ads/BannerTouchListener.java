package com.ads;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener implements View.OnTouchListener {
    
    final ContentWebView banner;
    
    BannerTouchListener(ContentWebView banner) {
        this.banner = banner;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.banner.loadingFinished = true;
        }
        return false;
    }
}
