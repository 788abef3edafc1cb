/*
 * Allows one floating widget at a time, guarded by the shared isShowing flag. load() claims the
 * flag, then fetches through DefaultAdLoader and hands this widget to WidgetState for the result.
 */
package com.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A small widget that floats over an activity; a tap on it opens the ad. One widget shows at a time: load() does
 * nothing while one is loading or showing.
 */
public final class ApWidget {
    /**
     * Static, so one flag covers every widget in the process; nothing in this class sets it back
     * to false.
     */
    static final AtomicBoolean isShowing = new AtomicBoolean(false);

    /**
     * Weak, so a widget kept after its activity ends does not hold that activity in memory.
     */
    final WeakReference<Activity> activityRef;
    ApWidgetListener listener;
    AdDismisser dismisser;

    public ApWidget(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** Without a listener, a loaded widget shows at once. */
    public void setListener(ApWidgetListener listener) {
        this.listener = listener;
    }

    public void load() {
        // compareAndSet lets only one of several racing calls start a fetch.
        if (isShowing.compareAndSet(false, true)) {
            new DefaultAdLoader(this.activityRef.get().getApplicationContext()).fetch(new WidgetState(this));
        }
    }
}
