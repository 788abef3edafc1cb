/*
 * Presents an image banner. show() adds the view, submits the impression, and schedules either the
 * close icon or the enabling of clicks. A close or a click hides the view and schedules it to
 * reappear after the matching refresh time. All timers share one main-thread handler, whose queue
 * destroy() empties.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Type 1: an image banner. A closed or clicked banner hides and shows again after its refresh time. */
public final class BannerHandle extends AdPresenter<BannerAdView, BannerAd> implements BannerListener {
    /**
     * The main looper makes the delayed tasks run on the UI thread, where views may be changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public BannerHandle(AdContext container, BannerAdView adView, BannerAd ad, PresenterCallback callback) {
        super(container, adView, ad, callback);
        adView.setListener(this);
    }

    @Override
    public final boolean show() {
        container.addView(adView);
        onImpression();
        if (ad.isNeedAddCloseButton()) {
            // Only the other branch enables clicks in this method.
            handler.postDelayed(new IconOverlayTask(this), ad.getClosableDelay());
        } else {
            handler.postDelayed(() -> adView.setEnabled(true), ad.getClickableDelayMills());
        }
        return true;
    }

    @Override
    public final void destroy() {
        // Drops any pending icon, enable or reappear task, so none of them runs after the view is
        // removed.
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
    }

    @Override
    public final void onDismiss() {
        hideFor(ad.getCloseRefreshTime());
        callback.onClosed();
    }

    @Override
    public final void onClick(Action action) {
        hideFor(ad.getClickRefreshTime());
        clicked(action, ad.getClickEvents());
    }

    @Override
    public final void onImpression() {
        PushQueue.getInstance().submit(ad.getImpressionEvents());
    }

    private void hideFor(int refreshSeconds) {
        adView.setVisibility(View.GONE);
        // Clearing first cancels an earlier reappear, so only the latest hide's timer counts; it
        // also drops a pending icon or enable task.
        handler.removeCallbacksAndMessages(null);
        // Converts seconds to milliseconds in long arithmetic, so 30 gives 30000 ms and large
        // values do not overflow an int.
        handler.postDelayed(() -> adView.setVisibility(View.VISIBLE), refreshSeconds * 1000L);
    }
}
