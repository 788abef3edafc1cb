/*
 * Watches every activity of the application. When the activity holding the floating widget pauses
 * or is destroyed, it unregisters itself and has AdDismisser remove the widget. Activities are
 * compared by identity with the dismisser's weak reference, so events from other activities are
 * ignored.
 */
package com.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Takes the widget away when its activity pauses or ends. */
final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    final AdDismisser dismisser;
    final Application application;

    ActivityTracker(AdDismisser dismisser, Application application) {
        this.dismisser = dismisser;
        this.application = application;
    }

    private void leave(Activity activity) {
        // After the activity is collected the reference yields null, which no callback activity
        // equals, so nothing happens here.
        if (activity == this.dismisser.activityRef.get()) {
            // Unregistering first means a later destroy of the same activity no longer reaches
            // leave.
            this.application.unregisterActivityLifecycleCallbacks(this);
            this.dismisser.dismiss();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        leave(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        leave(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
