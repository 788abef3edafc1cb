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
    public final void onReward(ScreenInfo param) {
        this.delegate.onReward(param);
        InterstitialMraidView.schedule(this.owner, param.allowedSizes, param.offsetX, param.offsetY);
    }

    @Override
    public final void onError(Action param) {
        this.delegate.onError(param);
    }

    @Override
    public final void onLoad(String param) {
        this.delegate.onLoad(param);
    }

    @Override
    public final void onReady(boolean param) {
        if (param) {
            InterstitialMraidView.schedule(this.owner, new ReadyRunnable(this), 0x05, 0x05);
            return;
        }
        InterstitialMraidView.cancelPending(this.owner);
    }

    @Override
    public final void onClick() {
        this.delegate.onClick();
    }

    @Override
    public final void onOpenUrl(String param) {
        this.delegate.onOpenUrl(param);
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
