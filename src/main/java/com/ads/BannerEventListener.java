/*
 * Reacts to banner user events for a BannerPresenter. Dismiss and click handlers reset the owner,
 * clear its pending handler work, schedule a refresh runnable after the ad's delay in seconds and
 * notify the callback. Impressions only submit tracking URLs to the shared PushQueue.
 */
package com.ads;

import static app.shell.NativeLoader.decode;

final class BannerEventListener implements BannerListener {
    final BannerPresenter owner;

    BannerEventListener(BannerPresenter bannerPresenter) {
        owner = bannerPresenter;
    }

    @Override
    public final void onDismiss() {
        owner.reset();
        owner.callback.onClosed();
        // Passing null removes every pending callback and message, so an earlier scheduled refresh
        // cannot also run.
        owner.handler.removeCallbacksAndMessages(null);
        // The delay is configured in seconds, so the default close refresh of 45 becomes 45000 ms.
        owner.handler.postDelayed(new CloseRunnable(this), owner.ad.getCloseRefreshTime() * 1000);
        // A close tracking event is sent only for two sub types, which matches the sub types that
        // get a close event in BannerParser.
        if (owner.ad.getSubType().equals(decode("")) || owner.ad.getSubType().equals(decode(""))) {
            PushQueue.getInstance().submit(owner.ad.getApCloseEvent());
        }
    }

    @Override
    public final void onClick(Action action) {
        ActionLauncher.launch(owner.adView.getContext(), action);
        PushQueue.getInstance().submit(owner.ad.getClickEvents());
        owner.reset();
        owner.handler.removeCallbacksAndMessages(null);
        owner.handler.postDelayed(new ClickRunnable(this), owner.ad.getClickRefreshTime() * 1000);
        owner.callback.onClicked();
    }

    @Override
    public final void onImpression() {
        PushQueue.getInstance().submit(owner.ad.getImpressionEvents());
    }
}
