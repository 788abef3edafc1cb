/*
 * Reads the app's icon resource and display label from the context's application info.
 */
package com.ads;

import android.content.Context;

public final class AppInfo {
    /** The app's icon resource, 0 when it has none. */
    public static int getIconId(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static String getAppName(Context context) {
        // String.valueOf accepts any CharSequence the package manager returns.
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
