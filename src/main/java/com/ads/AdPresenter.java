/*
 * Base of the presenters that put one ad view into an AdContext. Subclasses implement show and
 * destroy. clicked gives them the shared click path: start the action, queue the click tracking,
 * then tell the callback.
 */
package com.ads;

import android.view.View;

/**
 * Shows one ad view in its container and reports the ad's events to the loader.
 */
public abstract class AdPresenter<V extends View, D extends Ad> {
    final AdContext container;
    final V adView;
    final D ad;
    final PresenterCallback callback;
    boolean paused;

    public AdPresenter(AdContext container, V adView, D ad, PresenterCallback callback) {
        this.container = container;
        this.adView = adView;
        this.ad = ad;
        this.callback = callback;
    }

    public abstract boolean show();

    public boolean isVisible() {
        return ViewUtils.isViewVisible(container);
    }

    public abstract void destroy();

    /** A click on the ad: its action started, its click tracking queued, the loader told. */
    final void clicked(Action action, PageEntry[] clickEvents) {
        // The action starts before tracking is queued; launch catches a missing handler, so such a
        // click is still counted.
        ActionLauncher.launch(adView.getContext(), action);
        PushQueue.getInstance().submit(clickEvents);
        callback.onClicked();
    }

    final boolean isReady() {
        // Ready means the container is visible, as ViewUtils judges it.
        return isVisible();
    }

    final void pause() {
        // The flag is set before destroy runs, so a subclass's destroy can tell a pause from a
        // final teardown.
        paused = true;
        destroy();
    }
}
