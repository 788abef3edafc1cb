/*
 * Reacts to the floating ad widget: a dismissal only clears ApWidget.isShowing, while a touch also
 * sends an event and opens the ad. The ad's type id picks which presenter ApActivity starts, and
 * the presenter gets the touch point and colour plus a Messenger wrapping the widget's listener.
 * Banner ads instead have their view built directly into the current activity through
 * NativeAdPresenter and an AdContainer.
 */
package com.ads;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Messenger;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

final class WidgetClickHandler implements WidgetListener {
    final PreparedAdShower preparedAd;

    WidgetClickHandler(PreparedAdShower preparedAd) {
        this.preparedAd = preparedAd;
    }

    @Override
    public final void onDismissed() {
        ApWidget.isShowing.set(false);
    }

    @Override
    public final void onTouched(PointF point, int colour) {
        // The flag is cleared first, so the widget counts as not showing even when no branch below
        // matches the ad.
        ApWidget.isShowing.set(false);
        ReflectReporter.sendEvent(this.preparedAd.owner.widget.dismisser.widgetView.getCurrentImageId() + NativeLoader.spu(""));
        TouchInfo touchInfo = new TouchInfo(point.x, point.y, colour);
        Messenger messenger = ViewUtils.createListenerMessenger(this.preparedAd.owner.widget.listener);
        // The branches are tried in order and the first matching type id wins, and the BannerAd
        // instanceof test applies only when none of the ids matched.
        if (this.preparedAd.ad.getAdTypeId() == AdModel.TYPE_ID) {
            ApActivity.start(this.preparedAd.owner.widget.activityRef.get(), new OverlayAdPresenter((AdModel) this.preparedAd.ad, touchInfo), messenger);
        } else if (this.preparedAd.ad.getAdTypeId() == CloseableAdData.TYPE_ID) {
            ApActivity.start(this.preparedAd.owner.widget.activityRef.get(), new InterstitialPresenter((CloseableAdData) this.preparedAd.ad, touchInfo), messenger);
        } else if (this.preparedAd.ad.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            ApActivity.start(this.preparedAd.owner.widget.activityRef.get(), new BannerActivityAd((HtmlBannerAdData) this.preparedAd.ad, touchInfo), messenger);
        } else if (this.preparedAd.ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            ApActivity.start(this.preparedAd.owner.widget.activityRef.get(), new InterstitialActivityAd((MraidAdData) this.preparedAd.ad, touchInfo), messenger);
        } else if (this.preparedAd.ad.getAdTypeId() == VideoAd.TYPE_ID) {
            // The video branch is the only one that does not pass the touch information.
            ApActivity.start(this.preparedAd.owner.widget.activityRef.get(), new FullscreenActivityHelper((VideoAd) this.preparedAd.ad), messenger);
        } else if (this.preparedAd.ad instanceof BannerAd) {
            NativeAdPresenter nativeAdPresenter = new NativeAdPresenter((BannerAd) this.preparedAd.ad, touchInfo);
            nativeAdPresenter.listener = this.preparedAd.owner.widget.listener;
            // The banner path uses the dismisser's activity reference, whereas the other branches
            // start from the widget's own activityRef.
            Activity activity = this.preparedAd.owner.widget.dismisser.activityRef.get();
            nativeAdPresenter.windowManager = activity.getWindowManager();
            nativeAdPresenter.container = new AdContainer(nativeAdPresenter.touch);
            nativeAdPresenter.factory = new MultiAdTypeFactory(activity.getApplicationContext(), 0);
            AdChoiceLayout adChoiceLayout = new AdChoiceLayout(activity.getApplicationContext());
            // The ad's size in dp is converted to pixels, so a 320x50 ad on a 3x screen becomes
            // 960x150.
            int height = (int) ViewUtils.dipToPx(activity.getApplicationContext(), nativeAdPresenter.ad.getHeight());
            int width = (int) ViewUtils.dipToPx(activity.getApplicationContext(), nativeAdPresenter.ad.getWidth());
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setClickable(false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The container spans the full display width at the ad's height and is added first, so
            // it draws beneath the ad choice layout.
            frameLayout.addView(nativeAdPresenter.container.attachTo(activity, new Point(DisplayInfo.getDisplayWidth(nativeAdPresenter.windowManager), height), nativeAdPresenter.windowManager));
            adChoiceLayout.setLayoutParams(layoutParams);
            frameLayout.addView(adChoiceLayout);
            activity.addContentView(frameLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            nativeAdPresenter.factory.load(adChoiceLayout, nativeAdPresenter.ad, new ImageLoadCallback(nativeAdPresenter));
            // The ad stays invisible and the container half transparent until DelayedReveal,
            // posted to the container's view, runs later on the UI thread.
            adChoiceLayout.setVisibility(View.INVISIBLE);
            AdContainer adContainer = nativeAdPresenter.container;
            adContainer.container.setAlpha(0.5f);
            adContainer.container.post(new DelayedReveal(adContainer, adChoiceLayout));
            if (nativeAdPresenter.listener != null) {
                // The listener hears onOpened right after setup, before the reveal runs.
                nativeAdPresenter.listener.onOpened();
            }
        }
    }
}
