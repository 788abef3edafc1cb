/*
 * Shows a prepared ad as a floating widget. show() replaces the widget's AdDismisser, fixes the
 * widget at 300x300 and records that size as a share of the display. It then binds the widget view
 * and registers a screen broadcast receiver and activity lifecycle tracking on the application,
 * before sending a shown event.
 */
package com.ads;

import android.app.Application;
import android.content.IntentFilter;

import app.shell.NativeLoader;

final class PreparedAdShower implements IAirPushPreparedAd {
    final Ad ad;
    final WidgetState owner;

    PreparedAdShower(WidgetState owner, Ad ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void show() {
        this.owner.widget.dismisser = new AdDismisser(owner.widget.activityRef.get().getApplication(), owner.widget.activityRef.get(), new WidgetClickHandler(this));

        WidgetSizer sizer = this.owner.widget.dismisser.sizer;
        sizer.size.x = 300;
        sizer.size.y = 300;
        // Widget size as a percentage of the display size
        sizer.heightPercent = sizer.size.y / (DisplayInfo.getDisplayHeight(sizer.windowManager) / 100);
        sizer.widthPercent = sizer.size.x / (DisplayInfo.getDisplayWidth(sizer.windowManager) / 100);

        final AdDismisser adDismisser = this.owner.widget.dismisser;
        adDismisser.sizer.bind(adDismisser.widgetView);
        adDismisser.screenReceiver = new ScreenReceiver(adDismisser);
        final Application application = adDismisser.application;
        final String action = NativeLoader.spu("");
        application.registerReceiver(adDismisser.screenReceiver, new IntentFilter(action));
        // Callbacks registered on the application are told about every activity of the app, not
        // just the current one.
        application.registerActivityLifecycleCallbacks(new ActivityTracker(adDismisser, application));
        ReflectReporter.sendEvent(adDismisser.widgetView.getCurrentImageId() + NativeLoader.spu(""));
    }
}
