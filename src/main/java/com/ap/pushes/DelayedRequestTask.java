package com.ap.pushes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.shell.NativeLoader;

/**
 * Runs a fetch through {@link PushClient}, retrying after one minute while the stored expiry lies in the future.
 */
public final class DelayedRequestTask {
    /**
     * {@link Context} instance
     */
    protected Context appContext;

    /**
     * {@link PushClient} instance
     */
    protected PushClient fetcher;

    /**
     * {@link ExpiryTable} instance
     */
    protected ExpiryTable throttle;

    /**
     * Constructor
     * @param context {@link Context} object
     * @param fetcher {@link PushClient} object
     */
    public DelayedRequestTask(Context context, PushClient fetcher) {
        this.appContext = context.getApplicationContext();
        this.fetcher = fetcher;
        throttle = new ExpiryTable();
    }

    /**
     * Fetches now, or schedules a retry if the stored expiry has not passed yet
     */
    public final void refreshIfDue() {
        if (ExpiryTable.getStoredExpiry() > System.currentTimeMillis()) {
            String info = NativeLoader.decode("");
            Log.w(NativeLoader.decode(""), info);
            scheduleRetry();
        } else {
            fetcher.fetch(new NotificationShower(this));
        }
    }

    /**
     * Posts a retry to the main thread in one minute
     */
    protected final void scheduleRetry() {
        mainHandler.postDelayed(new RetryTask(this), 60000);
    }

    static Handler mainHandler = new Handler(Looper.getMainLooper());
}
