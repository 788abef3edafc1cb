package com.ads;

import android.view.View;

/**
 * Shows one ad view in its container and reports the ad's events to the loader.
 * The decompiled subclasses name each field in more than one way: the aliases hold the same objects.
 */
public abstract class AdPresenter<V extends View, D extends Ad> {
    final AdContext container;
    final AdContext layout;
    final V adView;
    final V host;
    final D ad;
    final D adData;
    final D config;
    final PresenterCallback callback;
    final PresenterCallback listener;
    boolean paused;

    public AdPresenter(AdContext container, V adView, D ad, PresenterCallback callback) {
        this.container = this.layout = container;
        this.adView = this.host = adView;
        this.ad = this.adData = this.config = ad;
        this.callback = this.listener = callback;
    }

    public abstract boolean show();

    public boolean isVisible() {
        return ViewUtils.isViewVisible(container);
    }

    public abstract void destroy();

    /** A click on the ad: its action started, its click tracking queued, the loader told. */
    final void clicked(Action action, PageEntry[] clickEvents) {
        ActionLauncher.launch(adView.getContext(), action);
        PushQueue.getInstance().submit(clickEvents);
        callback.onClicked();
    }

    final boolean isReady() {
        return isVisible();
    }

    final void pause() {
        paused = true;
        destroy();
    }
}
