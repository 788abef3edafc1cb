/*
 * Shows a text banner and wires the view's close and click to hide it for the ad's refresh time.
 * Every delayed step runs on one main-thread handler, and destroy clears that handler.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Type 3: a text banner. A closed or clicked banner hides and shows again after its refresh time. */
public final class AdHost extends AdPresenter<BannerView, TextAdData> {
    final Handler handler = new Handler(Looper.getMainLooper());

    public AdHost(AdContext container, BannerView adView, TextAdData ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        adView.setOnCloseListener(this::close);
        adView.setOnClickListener(this::click);
    }

    @Override
    public final boolean show() {
        container.addView(adView);
        // Impressions are queued as soon as the view is added, before any delay passes.
        PushQueue.getInstance().submit(ad.getImpressionEvents());
        if (ad.isNeedAddCloseButton()) {
            // Only the other branch enables the view; when a close button is wanted,
            // CloseButtonInstaller is posted after the closable delay instead.
            handler.postDelayed(new CloseButtonInstaller(this), ad.getClosableDelay());
        } else {
            handler.postDelayed(() -> adView.setEnabled(true), ad.getClickableDelayMills());
        }
        return true;
    }

    @Override
    public final void destroy() {
        // Clearing pending steps first keeps a delayed reshow or enable from touching a view that
        // has already been removed.
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
    }

    private void close() {
        hideFor(ad.getCloseRefreshTime());
        callback.onClosed();
    }

    private void click(View view) {
        hideFor(ad.getClickRefreshTime());
        clicked(new UrlEvent(ad.getUrl()), ad.getClickEvents());
    }

    private void hideFor(int refreshSeconds) {
        adView.setVisibility(View.GONE);
        // Clearing drops any pending enable, close-button step or earlier reshow, so only the
        // newest refresh stays scheduled.
        handler.removeCallbacksAndMessages(null);
        // Seconds become milliseconds in long arithmetic: a refresh of 45 shows the view again
        // after 45000 ms.
        handler.postDelayed(() -> adView.setVisibility(View.VISIBLE), refreshSeconds * 1000L);
    }
}
