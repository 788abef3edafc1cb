/*
 * Wraps a type 9 HtmlBannerWebView in a centred RelativeLayout, sized to the full page, to the
 * ad's width and height, or to its content. The constructor builds the web view, whose own
 * constructor starts loading the page. setListener must therefore follow before the page finishes,
 * because the web view client calls the listener without a null check. createCloseButton builds a
 * button but does not add it, and destroy() tears the web view down once.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HtmlBannerView extends RelativeLayout {

	HtmlBannerWebView webView;
	HtmlBannerListener listener;
	private HtmlBannerAdData config;
	/**
	 * Guards destroy() so the web view is stopped and destroyed only once.
	 */
	AtomicBoolean destroyed = new AtomicBoolean(false);

	public HtmlBannerView(Context context, HtmlBannerAdData config) {
		super(context);
        this.config = config;
        
        this.webView = new HtmlBannerWebView(context, config);
        
        // Layout
        LayoutParams layoutParams;
        LayoutParams webViewParams;
        if (config.isFullPage()) {
        	layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        	webViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
        	layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	// Both dimensions must be positive for a fixed size. For example, width 320 with
        	// height 0 falls back to wrap content. The values are pixels, not dp.
        	if (config.getWidth() > 0 && config.getHeight() > 0) {
        		webViewParams = new LayoutParams(config.getWidth(), config.getHeight());
        	} else {
        		webViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	}
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        
        webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        webView.setBackgroundColor(Color.WHITE);
        webView.setLayoutParams(webViewParams);
        
        addView(webView);
    }
    
    final View createCloseButton() {
		try {
			final float density = getResources().getDisplayMetrics().density;
			// 25 dp in pixels: at density 2.0 the button is 50 px square, with a 2 dp (4 px)
			// margin from the top right corner.
			final int size = (int)(25 * density);
			
			ImageView closeButton = new ImageView(getContext());
			LayoutParams layoutParams = new LayoutParams(size, size);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			int margin = (int)(2 * density);
			layoutParams.topMargin = margin;
			layoutParams.rightMargin = margin;
		    
		    closeButton.setLayoutParams(layoutParams);
		    // Uses the image prepare() downloaded when there is one, otherwise a bitmap from
		    // ViewUtils.decodeBase64Bitmap.
		    closeButton.setImageBitmap(config.getCloseButtonImage() == null ? ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")): config.getCloseButtonImage());
		    closeButton.setPadding(0, 0, 0, 0);
		    
		    return closeButton;
		} catch (Exception e) {}
		// Any failure while building the button gives null, so callers must check before adding
		// it.
		return null;
	}

    /**
     * synchronized together with the flag keeps concurrent callers from destroying twice. If
     * stopLoading or destroy throws, the flag is still set and webView stays non-null, so no later
     * call retries.
     */
    public final synchronized void destroy() {
    	if (webView == null) {
    		return;
    	}
    	if (!destroyed.compareAndSet(false, true)) {
    		return;
    	}
    	// Use a try-catch in case one of these two methods throws
        try {
        	webView.stopLoading();
            webView.destroy();
            webView = null;
        } catch (Throwable t) {
        	
        }
    }
    
	public final void setListener(HtmlBannerListener listener) {
		this.listener = listener;
		// Also passes the listener to the web view, because its client reports through the web
		// view's listener field.
		webView.setListener(listener);
	}
}
