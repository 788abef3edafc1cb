/*
 * Builds the content of a web dialog in code: a dark header with a title, a dark bottom panel with
 * one button wired to ButtonClickListener, a centred progress bar and a WebView that loads a page.
 * The WebView is placed between the header and the panel through their generated ids. A
 * PageLoadClient, which shares an AtomicBoolean and a PageLoadTracker, watches its page loading.
 * The listener field lets the view's helpers report back to the DialogListener the caller
 * supplied.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WebDialogView extends RelativeLayout {
    WebView webView;
    DialogListener listener;

    public WebDialogView(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        // A generated id is needed because the WebView's ABOVE and BELOW rules refer to the header
        // and the panel by id.
        header.setId(ViewUtils.generateViewId());
        // Example: on a screen with 2px per dp the header is 100px tall.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dipToPxRounded(context, 50));
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        header.setLayoutParams(headerParams);
        header.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        textView.setText(NativeLoader.spu(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The single-argument setTextAppearance exists only from API 23, so older versions
            // need the form that takes a Context.
            textView.setTextAppearance(android.R.style.TextAppearance_DialogWindowTitle);
        } else {
            textView.setTextAppearance(context, android.R.style.TextAppearance_DialogWindowTitle);
        }
        // The colour is set after the text appearance because the appearance would otherwise
        // replace it.
        textView.setTextColor(Color.parseColor(NativeLoader.spu("")));
        textView.setGravity(Gravity.CENTER);
        header.addView(textView);

        LinearLayout bottomPanel = new LinearLayout(context);
        bottomPanel.setId(ViewUtils.generateViewId());
        bottomPanel.setBackgroundColor(Color.DKGRAY);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomPanel.setLayoutParams(bottomParams);
        Button button = new Button(context);
        button.setAllCaps(false);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int dp30 = ViewUtils.dipToPxRounded(context, 30);
        int dp10 = ViewUtils.dipToPxRounded(context, 10);
        // The margins keep the button 30dp from the panel's sides and 10dp from its top and bottom
        // edges.
        buttonParams.setMargins(dp30, dp10, dp30, dp10);
        button.setLayoutParams(buttonParams);
        button.setText(NativeLoader.spu(""));
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor(NativeLoader.spu("")));
        button.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setTextAppearance(android.R.style.TextAppearance_Medium);
        } else {
            button.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        }
        button.setOnClickListener(new ButtonClickListener(this));
        bottomPanel.addView(button);

        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewUtils.dipToPxRounded(context, 40), ViewUtils.dipToPxRounded(context, 40));
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(progressParams);
        // The progress bar is added first, so the header and panel added after it draw above it
        // where they overlap.
        addView(progressBar);
        addView(header);
        addView(bottomPanel);

        int bottomId = bottomPanel.getId();
        int topId = header.getId();

        PageLoadTracker tracker = new PageLoadTracker(this);
        // The flag starts false, and PageLoadClient receives it together with the tracker, so
        // page-load progress is seen through this shared flag.
        AtomicBoolean loaded = new AtomicBoolean(false);
        WebView wv = new WebView(context);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // On KitKat the WebView is drawn with a software layer instead of hardware
            // acceleration.
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The web view fills the space between the header and the bottom panel
        RelativeLayout.LayoutParams wvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        wvParams.addRule(RelativeLayout.ABOVE, bottomId);
        wvParams.addRule(RelativeLayout.BELOW, topId);
        wv.setLayoutParams(wvParams);
        wv.getSettings().setDefaultTextEncodingName(NativeLoader.spu(""));
        // Access to local files and content providers is switched off, and on API 16 and later the
        // file-URL cross-origin settings are switched off as well.
        wv.getSettings().setAllowFileAccess(false);
        wv.getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wv.getSettings().setAllowFileAccessFromFileURLs(false);
            wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        wv.setWebChromeClient(new WebChromeClient());
        wv.setWebViewClient(new PageLoadClient(this, loaded, tracker));
        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.loadUrl(NativeLoader.spu(""));
        this.webView = wv;
    }
}
