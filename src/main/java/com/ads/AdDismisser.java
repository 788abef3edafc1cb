/*
 * Owns the floating widget's lifetime. The constructor builds the sizer and the WidgetView and
 * schedules a step on the main looper after thirty seconds. A touch dismisses the widget and then
 * passes the point on. The dismissed flag lets the timeout, a touch and ActivityTracker reach
 * dismiss in any order while its removal runs only once.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/** Owns the floating widget: a tap passes on, and dismiss() takes it away (at the latest after SHOW_MILLIS). */
final class AdDismisser {
    private static final long SHOW_MILLIS = 30000;

    final Application application;
    /**
     * The reference is weak, so the pending timeout and the tracker do not keep a finished
     * activity alive.
     */
    final WeakReference<Activity> activityRef;
    final WidgetListener listener;
    final WidgetSizer sizer;
    final WidgetView widgetView;
    /**
     * Set by other code; dismiss unregisters it only when it is present.
     */
    ScreenReceiver screenReceiver;
    private final AtomicBoolean dismissed = new AtomicBoolean(false);

    AdDismisser(Application application, Activity activity, WidgetListener listener) {
        this.application = application;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.sizer = new WidgetSizer(activity.getWindowManager());
        this.widgetView = new WidgetView(activity, this);
        // Posting to the main looper runs the delayed step on the UI thread, whatever thread built
        // this object.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this), SHOW_MILLIS);
    }

    final void onTouched(PointF point) {
        // The widget is dismissed first, so the listener gets onDismissed before onTouched.
        dismiss();
        this.listener.onTouched(point, WidgetView.COLOUR);
    }

    final void dismiss() {
        // compareAndSet lets only the first caller through; every later call returns at once.
        if (!this.dismissed.compareAndSet(false, true)) {
            return;
        }
        this.sizer.windowManager.removeView(this.widgetView);
        if (this.screenReceiver != null) {
            this.application.unregisterReceiver(this.screenReceiver);
        }
        this.listener.onDismissed();
    }
}
