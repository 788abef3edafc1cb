/*
 * Click handler for a close button that calls the close callback unless a close was already
 * requested, and then always closes the owning CloseableAd.
 */
package com.ads;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final CloseableAd owner;
    final CloseCallback callback;

    CloseClickListener(final CloseableAd closeableAd, final CloseCallback closeCallback) {
        this.owner = closeableAd;
        this.callback = closeCallback;
    }

    @Override
    public final void onClick(final View view) {
        // Checking closeRequested stops onClose from firing again once a close is under way, while
        // close() still runs on every click.
        if (!this.owner.closeRequested.get()) {
            this.callback.onClose();
        }
        this.owner.close();
    }
}
