/*
 * Reads the screen's size, orientation and layout flags from a WindowManager or a context; sizes
 * are in pixels except for getScreenWidth, which is in dp.
 */
package com.ads;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayInfo {
    private static Point getSize(WindowManager windowManager) {
        Point size = new Point();
        // On many devices this size leaves out system bars such as the navigation bar.
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /** In pixels. */
    public static int getDisplayWidth(WindowManager windowManager) {
        return getSize(windowManager).x;
    }

    /** In pixels. */
    public static int getDisplayHeight(WindowManager windowManager) {
        return getSize(windowManager).y;
    }

    /** The requested orientation that keeps the screen as it is now. */
    public static int getOrientation(WindowManager windowManager) {
        Point size = getSize(windowManager);
        // Equal sides count as portrait: 1080 x 1920 gives portrait, 1920 x 1080 gives landscape.
        return size.x > size.y ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** The screen layout flags (size class, long, direction) of the device's configuration. */
    public static Integer getDeviceFlags(Context context) {
        // Autoboxed from an int, so the result is never null.
        return context.getResources().getConfiguration().screenLayout;
    }

    /** In dp: a banner as wide as the screen. */
    public static int getScreenWidth() {
        // System resources give the whole display's metrics, whatever the context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Pixels divided by density, rounded: 1080 px at density 3 gives 360 dp.
        return Math.round(metrics.widthPixels / metrics.density);
    }
}
