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
        owner.eventListener.onClosed();
        owner.handler.removeCallbacksAndMessages(null);
        owner.handler.postDelayed(new CloseRunnable(this), owner.banner.getCloseRefreshTime() * 1000);
        if (owner.banner.getSubType().equals(decode("")) || owner.banner.getSubType().equals(decode(""))) {
            PushQueue.getInstance().submit(owner.banner.getApCloseEvent());
        }
    }

    @Override
    public final void onClick(Action action) {
        ActionLauncher.launch(owner.bannerView.getContext(), action);
        PushQueue.getInstance().submit(owner.banner.getClickEvents());
        owner.reset();
        owner.handler.removeCallbacksAndMessages(null);
        owner.handler.postDelayed(new ClickRunnable(this), owner.banner.getClickRefreshTime() * 1000);
        owner.eventListener.onClicked();
    }

    @Override
    public final void onImpression() {
        PushQueue.getInstance().submit(owner.banner.getImpressionEvents());
    }
}
