/*
 * A WebView that shows a video's content bar. The constructor registers the JavaScript bridge and
 * turns off file and content access. It then picks what to load from AdParams and AdPayload: a
 * direct URL, the content as a URL, the content as inline HTML, or a page built from the image,
 * link and link text. Touch tracking lets the bridge tell a user's tap from an open started by the
 * page's script, and AdLoadWebViewClient watches page loading.
 */
package com.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

public final class ContentBarWebView extends WebView {

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	public ContentBarWebView(Context context, AdParams webConfig,	AdPayload adPayload, WebViewListener listener) {
		super(context);
		// The bridge holds this view, so it is made here and registered below.
		this.jsBridge = new ContentBarJsBridge(this);
		this.loadFailed = false;
		this.listener = listener;
		this.payload = adPayload;
		this.webConfig = webConfig;
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		this.setBackgroundColor(Color.BLACK);
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		// Registered before any page loads, so the page's script can reach the bridge from the
		// start.
		this.addJavascriptInterface(this.jsBridge, NativeLoader.spu(""));
		this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings webSettings = this.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		// No cache: every ad load fetches fresh content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowContentAccess(false);
		// File and content access are turned off; the two file-URL settings exist only from Jelly
		// Bean on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}

		webSettings.setPluginState(WebSettings.PluginState.ON);
		// The client is set before loading, so it sees the first page.
		this.setWebViewClient(new AdLoadWebViewClient(this));
		// Prefer the direct URL, then the source as URL or inline HTML, else build the page from the script parts.
		if (webConfig.bannerMargin == 1 && adPayload.url != null
				&& !adPayload.url.isEmpty()) {
			this.loadUrl(adPayload.url);
		} else {
			// position 0 treats the content as a URL to load; position 1 treats it as markup
			// loaded with no base URL.
			if (webConfig.position == 0 && adPayload.content != null
					&& !adPayload.content.isEmpty()) {
				this.loadUrl(adPayload.content);
			} else if (webConfig.position == 1
					&& adPayload.content != null
					&& !adPayload.content.isEmpty()) {
				this.loadDataWithBaseURL(null, adPayload.content,
						NativeLoader.spu(""), NativeLoader.spu(""), null);
			} else {
				// Without both a link URL and an image URL there is nothing to build, so the view
				// marks loadFailed and throws, and construction fails.
				if (adPayload.linkUrl == null
						|| adPayload.linkUrl.isEmpty() || adPayload.imageUrl == null
						|| adPayload.imageUrl.isEmpty()) {
					this.loadFailed = true;
					throw new NullPointerException(
							NativeLoader.spu(""));
				}

				// Fixed pieces are placed around the image URL, the link URL and the link text to
				// form the page.
				String html = NativeLoader.spu("")+		new StringBuilder(NativeLoader.spu("")).append(		//$NON-NLS-1$
								adPayload.imageUrl).append(			//$NON-NLS-1$
								NativeLoader.spu("")).toString()	+		new StringBuilder(NativeLoader.spu("")).append(		//$NON-NLS-1$
								adPayload.linkUrl).append(			//$NON-NLS-1$
								NativeLoader.spu("")).append( //$NON-NLS-1$
								adPayload.linkText).append(
								NativeLoader.spu("")).toString()+NativeLoader.spu(""); //$NON-NLS-1$

				this.loadDataWithBaseURL(null, html, NativeLoader.spu(""),
						NativeLoader.spu(""), null);
			}
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// Only a press sets touched, and nothing in this class clears it, so once touched the bar
		// passes on every later open().
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.touched = true;
			return super.dispatchTouchEvent(event);
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	private Object jsBridge;
	WebViewListener listener;
	AdPayload payload;
	AdParams webConfig;
	boolean touched;
	boolean loadFailed;
}
