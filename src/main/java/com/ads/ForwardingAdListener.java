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
    public final void onShow(View view) {
        this.delegate.onShow(view);
    }

    @Override
    public final void onReward(ScreenInfo info) {
        this.delegate.onReward(info);
        InterstitialMraidView.moveCloseButton(this.owner, info.closeButtonRules, info.offsetX, info.offsetY);
    }

    @Override
    public final void onError(Action action) {
        this.delegate.onError(action);
    }

    @Override
    public final void onLoad(String url) {
        this.delegate.onLoad(url);
    }

    @Override
    public final void onReady(boolean ready) {
        if (ready) {
            InterstitialMraidView.showCloseButton(this.owner, new ReadyRunnable(this), 0x05, 0x05);
            return;
        }
        InterstitialMraidView.removeCloseButton(this.owner);
    }

    @Override
    public final void onClick() {
        this.delegate.onClick();
    }

    @Override
    public final void onOpenUrl(String event) {
        this.delegate.onOpenUrl(event);
    }

    @Override
    public final void onExpand() {
        this.delegate.onExpand();
    }

    @Override
    public final void onCollapse() {
        this.delegate.onCollapse();
    }

}
