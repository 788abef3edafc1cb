/*
 * Listener around a PlayerReset delegate for an InterstitialMraidView. Most events go straight to
 * the delegate. A resize also moves the view's close button, and setCustomClose is handled here
 * alone without reaching the delegate.
 */
package com.ads;

import android.view.View;

final class ForwardingAdListener implements AdEventListener {
    final InterstitialMraidView owner;
    final PlayerReset delegate;

    ForwardingAdListener(InterstitialMraidView owner, PlayerReset delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onClose() {
        this.delegate.onClose();
    }

    @Override
    public final void onShowCustomView(View view) {
        this.delegate.onShowCustomView(view);
    }

    @Override
    public final void onResize(ScreenInfo info) {
        // The delegate sees the resize first, then the close button is repositioned with the rules
        // and offsets carried by the same ScreenInfo.
        this.delegate.onResize(info);
        InterstitialMraidView.moveCloseButton(this.owner, info.closeButtonRules, info.offsetX, info.offsetY);
    }

    @Override
    public final void onAction(Action action) {
        this.delegate.onAction(action);
    }

    @Override
    public final void onExpand(String url) {
        this.delegate.onExpand(url);
    }

    @Override
    public final void setCustomClose(boolean ready) {
        // true shows the close button with a ReadyRunnable action and arguments 5, 5, and false
        // removes it.
        if (ready) {
            InterstitialMraidView.showCloseButton(this.owner, new ReadyRunnable(this), 0x05, 0x05);
            return;
        }
        InterstitialMraidView.removeCloseButton(this.owner);
    }

    @Override
    public final void onError() {
        this.delegate.onError();
    }

    @Override
    public final void reportEvent(String event) {
        this.delegate.reportEvent(event);
    }

    @Override
    public final void onPageLoaded() {
        this.delegate.onPageLoaded();
    }

    @Override
    public final void onHideCustomView() {
        this.delegate.onHideCustomView();
    }

}
