/*
 * Reacts to the inline MRAID banner's events for its BannerAdProvider. A close hides the banner,
 * and a click launches the action and hides it; each then schedules a delayed runnable on the
 * provider's handler after the ad's close or click refresh time. A loaded page reports an event
 * through the ad's API URL, shows the view and the AdChoices button, and schedules a refresh. Ad
 * times are in seconds and are multiplied by 1000 for postDelayed.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.shell.NativeLoader;

final class MraidBannerEventListener implements MraidBannerListener {
    final BannerAdProvider provider;
    
    MraidBannerEventListener(BannerAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onClose() {
        // Hiding is posted to the main looper because Android views may only be changed on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(new ShowRunnable(this));
        // The delay is the close refresh time in seconds: 30 gives 30000 ms, and the 1000L literal
        // makes the product a long.
        this.provider.handler.postDelayed(new CloseDelayRunnable(this), this.provider.ad.getCloseRefreshTime() * 1000L);
        this.provider.callback.onClosed();
    }

    @Override
    public final void onTrack(PageEntry pageEntry) {
        PushQueue.getInstance().submit(pageEntry);
    }

    @Override
    public final void onAction(Action action) {
        ActionLauncher.launch(this.provider.container.getContext(), action);
        new Handler(Looper.getMainLooper()).post(new HideBannerRunnable(this));
        this.provider.handler.postDelayed(new ClickDelayRunnable(this), this.provider.ad.getClickRefreshTime() * 1000L);
        this.provider.callback.onClicked();
    }

    @Override
    public final void onPageLoaded() {
        // A null and an empty API URL both skip the report; forTemplate can still return null when
        // there is no placeholder, and submit's task skips null entries.
        if ((this.provider.ad.getApiUrl() != null)) {
            if ((!this.provider.ad.getApiUrl().isEmpty())) {
                PushQueue.getInstance().submit(PageEntry.forTemplate(this.provider.ad.getApiUrl(), NativeLoader.spu("")));
            }
        }
        this.provider.adView.setVisibility(View.VISIBLE);
        this.provider.container.showAdChoiceButton(1);
        // A refresh time of 0 or less schedules no automatic refresh.
        if ((this.provider.ad.getRefreshTime() > 0)) {
            this.provider.handler.postDelayed(new RefreshRunnable(this), this.provider.ad.getRefreshTime() * 1000L);
        }
    }
}
