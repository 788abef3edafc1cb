/*
 * Builds the parameter map that every request carries: the caller's API key and app id, the
 * package name and version, the OS release, the manufacturer, the model and the language.
 */
package com.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.WorkerThread;

import app.shell.NativeLoader;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app and device parameters that every request carries, under the server's keys (hidden).
 */
public final class DeviceInfoCollector {
    /**
     * Marked for a worker thread, so callers must run it off the UI thread.
     */
    @WorkerThread
    public static Map<String, String> collectParams(Context context, String apiKey, String appId)
            throws PackageManager.NameNotFoundException {
        HashMap<String, String> params = new HashMap<>();
        params.put(NativeLoader.spu(""), apiKey);
        params.put(NativeLoader.spu(""), appId);
        params.put(NativeLoader.spu(""), context.getPackageName());
        // The package lookup throws NameNotFoundException if it fails; a versionName of null is
        // stored as it is.
        params.put(NativeLoader.spu(""), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        params.put(NativeLoader.spu(""), Build.VERSION.RELEASE);
        params.put(NativeLoader.spu(""), Build.MANUFACTURER);
        params.put(NativeLoader.spu(""), Build.MODEL);
        // Only the language code, such as en, without the country.
        params.put(NativeLoader.spu(""), Locale.getDefault().getLanguage());
        return params;
    }
}
