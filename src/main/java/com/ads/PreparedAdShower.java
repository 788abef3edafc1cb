package com.ads;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import app.shell.NativeLoader;

final class PreparedAdShower implements IAirPushPreparedAd {
    final Ad ad;
    final WidgetState owner;

    PreparedAdShower(WidgetState param, Ad adData) {
        this.owner = param;
        this.ad = adData;
    }

    @Override
    public final void show() {
        this.owner.widget.dismisser = new AdDismisser(((Activity) owner.widget.activityRef.get()).getApplication(), (Activity) owner.widget.activityRef.get(), new WidgetClickHandler(this));

        WidgetSizer sizer = this.owner.widget.dismisser.sizer;
        sizer.size.x = 300;
        sizer.size.y = 300;
        // Widget size as a percentage of the display size
        sizer.heightPercent = sizer.size.y / (DisplayInfo.getDisplayHeight(sizer.windowManager) / 100);
        sizer.widthPercent = sizer.size.x / (DisplayInfo.getDisplayWidth(sizer.windowManager) / 100);

        final AdDismisser adDismisser = this.owner.widget.dismisser;
        adDismisser.sizer.bind(adDismisser.ad);
        adDismisser.screenReceiver = new ScreenReceiver(adDismisser);
        final ScreenReceiver screenReceiver = adDismisser.screenReceiver;
        final Application context = adDismisser.application;
        final String action = NativeLoader.spu("");
        context.registerReceiver(screenReceiver, new IntentFilter(action));
        context.registerActivityLifecycleCallbacks(new ActivityTracker(adDismisser, context));
        ReflectReporter.sendEvent(adDismisser.ad.getCurrentImageId() + NativeLoader.spu(""));
    }
}
