/*
 * Stores the opt-out flag in private preferences, and builds the capability object that an MRAID
 * ad queries.
 */
package com.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import app.shell.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    private static final String PREFS = "ads_device";
    private static final String OPT_OUT = "opt_out";

    /** Keeps the last fetched ad's opt-out flag. */
    public static void storeOptOut(Context context, boolean optOut) {
        // apply() writes to disk in the background and returns at once, while reads in the same
        // process see the new value straight away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    /**
     * What the device offers an MRAID ad (texting, calling, calendar, inline video, storing pictures), under the
     * keys the ad's script reads (hidden); null when it cannot be built.
     */
    public static JSONObject getCapabilities(Context context) {
        // Texting and calling both depend on the telephony feature; the last three capabilities
        // are reported true on every device.
        boolean telephony = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        try {
            return new JSONObject()
                    .put(NativeLoader.spu(""), telephony)
                    .put(NativeLoader.spu(""), telephony)
                    .put(NativeLoader.spu(""), true)
                    .put(NativeLoader.spu(""), true)
                    .put(NativeLoader.spu(""), true);
        } catch (JSONException e) {
            // JSONObject.put declares a checked exception; if it is thrown, the caller gets null
            // instead of a partial object.
            return null;
        }
    }
}
