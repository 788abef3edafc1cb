/*
 * Stores the app id, key and test flag in static fields for the SDK to read, sets up PushQueue,
 * and runs a DelayedRequestTask refresh when one is due. Its getters return null or false until
 * init has run.
 */
package com.ads;

import android.content.Context;

import com.ap.pushes.DelayedRequestTask;
import com.ap.pushes.PushClient;

public final class AirPush {
    private static String appId;
    private static String apiKey;
    private static boolean testMode;

    public static void init(Context context, String appId, String apiKey, boolean testMode) {
        AirPush.appId = appId;
        AirPush.apiKey = apiKey;
        AirPush.testMode = testMode;
        PushQueue.init(context);
        new DelayedRequestTask(context, new PushClient(context.getApplicationContext())).refreshIfDue();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static boolean isTestModeEnabled() {
        return testMode;
    }
}
