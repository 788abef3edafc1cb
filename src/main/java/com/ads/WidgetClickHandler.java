package com.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Messenger;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

final class WidgetClickHandler implements WidgetListener {
    final PreparedAdShower wrapper;

    WidgetClickHandler(PreparedAdShower param) {
        this.wrapper = param;
    }

    @Override
    public final void onDismissed() {
        ApWidget.isShowing.set(false);
    }

    @Override
    public final void onTouched(PointF point, int adType) {
        ApWidget.isShowing.set(false);
        ReflectReporter.sendEvent(this.wrapper.owner.widget.dismisser.ad.getCurrentImageId() + NativeLoader.spu(""));
        TouchInfo touchInfo = new TouchInfo(point.x, point.y, adType);
        Messenger createListenerMessenger = ViewUtils.createListenerMessenger(this.wrapper.owner.widget.listener);
        if (this.wrapper.ad.getAdTypeId() == AdModel.TYPE_ID) {
            ApActivity.start((Context) this.wrapper.owner.widget.activityRef.get(), new OverlayAdPresenter((AdModel) this.wrapper.ad, touchInfo), createListenerMessenger);
        } else if (this.wrapper.ad.getAdTypeId() == CloseableAdData.TYPE_ID) {
            ApActivity.start((Context) this.wrapper.owner.widget.activityRef.get(), new InterstitialPresenter((CloseableAdData) this.wrapper.ad, touchInfo), createListenerMessenger);
        } else if (this.wrapper.ad.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            ApActivity.start((Context) this.wrapper.owner.widget.activityRef.get(), new BannerActivityAd((HtmlBannerAdData) this.wrapper.ad, touchInfo), createListenerMessenger);
        } else if (this.wrapper.ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            ApActivity.start((Context) this.wrapper.owner.widget.activityRef.get(), new InterstitialActivityAd((MraidAdData) this.wrapper.ad, touchInfo), createListenerMessenger);
        } else if (this.wrapper.ad.getAdTypeId() == VideoAd.TYPE_ID) {
            ApActivity.start((Context) this.wrapper.owner.widget.activityRef.get(), new FullscreenActivityHelper((VideoAd) this.wrapper.ad), createListenerMessenger);
        } else if (this.wrapper.ad instanceof BannerAd) {
            NativeAdPresenter nativeAdPresenter = new NativeAdPresenter((BannerAd) this.wrapper.ad, touchInfo);
            nativeAdPresenter.listener = this.wrapper.owner.widget.listener;
            Activity activity = this.wrapper.owner.widget.dismisser.activityRef.get();
            nativeAdPresenter.windowManager = activity.getWindowManager();
            nativeAdPresenter.container = new AdContainer(nativeAdPresenter.touch);
            nativeAdPresenter.factory = new MultiAdTypeFactory(activity.getApplicationContext(), 0);
            AdChoiceLayout adChoiceLayout = new AdChoiceLayout(activity.getApplicationContext());
            int dipToPx = (int) ViewUtils.dipToPx(activity.getApplicationContext(), nativeAdPresenter.ad.getHeight());
            int dipToPx2 = (int) ViewUtils.dipToPx(activity.getApplicationContext(), nativeAdPresenter.ad.getWidth());
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setClickable(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dipToPx2, dipToPx);
            layoutParams.gravity = 81;
            View createContainer = nativeAdPresenter.container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(nativeAdPresenter.windowManager), dipToPx), nativeAdPresenter.windowManager);
            frameLayout.addView(createContainer);
            adChoiceLayout.setLayoutParams(layoutParams);
            frameLayout.addView(adChoiceLayout);
            activity.addContentView(frameLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            nativeAdPresenter.factory.load(adChoiceLayout, nativeAdPresenter.ad, new ImageLoadCallback(nativeAdPresenter));
            adChoiceLayout.setVisibility(View.INVISIBLE);
            AdContainer adContainer = nativeAdPresenter.container;
            adContainer.container.setAlpha(0.5f);
            adContainer.container.post(new DelayedReveal(adContainer, adChoiceLayout));
            if (nativeAdPresenter.listener != null) {
                nativeAdPresenter.listener.onOpened();
            }
        }
    }
}
