/*
 * Makes the owner's view visible again. It is posted with a delay after a close, and ClickRunnable
 * reuses it after a click.
 */
package com.ads;

import android.view.View;

/** After the close refresh time the closed banner shows again. */
class CloseRunnable implements Runnable {
    final BannerEventListener listener;

    CloseRunnable(BannerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.adView.setVisibility(View.VISIBLE);
    }
}
