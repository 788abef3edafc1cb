package com.ads;

import android.util.Log;

/**
 * Reports an SDK error or event to the log; never throws.
 */
final class ReflectReporter {
    private static final String TAG = "ads";

    static void reportException(Exception e) {
        Log.w(TAG, e);
    }

    static void sendEvent(String event) {
        // String.valueOf logs a null event as the text "null" rather than passing null to Log.
        Log.i(TAG, String.valueOf(event));
    }
}
