/*
 * Static helpers for dp and pixel conversion, Base64 images, view ids and backgrounds, visibility,
 * a named layout lookup, and a Messenger bound to a widget listener.
 */
package com.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Messenger;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import app.shell.NativeLoader;

public final class ViewUtils {
    public static float dipToPx(Context context, float dip) {
        // Uses the screen's display metrics: 10 dp at density 2.625 is 26.25 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int dipToPxRounded(Context context, int dip) {
        // Rounds to the nearest pixel, so 26.25 becomes 26.
        return Math.round(dipToPx(context, dip));
    }

    public static float pxToDip(Context context, float px) {
        // Divides by the density: 100 px at density 2 is 50 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDipRounded(Context context, int px) {
        return Math.round(pxToDip(context, px));
    }

    /** The image held in a Base64 string; null when it holds none. */
    public static Bitmap decodeBase64Bitmap(String data) {
        // Malformed Base64 makes decode throw IllegalArgumentException; only readable bytes that
        // hold no image give null.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int generateViewId() {
        // Ids from View.generateViewId never clash with the R.id values generated at build time.
        return View.generateViewId();
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Whether the view and all its ancestors are visible in an attached window. */
    public static boolean isViewVisible(View view) {
        return view.isShown();
    }

    /** The bitmap sized in dp: each of its pixels becomes one dp on this screen. */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
        // A 40 by 20 bitmap at density 3 becomes 120 by 60, with filtering.
        return Bitmap.createScaledBitmap(bitmap, dipToPxRounded(context, bitmap.getWidth()),
                dipToPxRounded(context, bitmap.getHeight()), true);
    }

    /** The app's notification layout (its name is hidden), 0 when the app has none. */
    public static int getNotificationLayoutId(Context context) {
        // getIdentifier returns 0 when no resource matches the name and type in the app's package.
        return context.getResources().getIdentifier(NativeLoader.spu(""), NativeLoader.spu(""), context.getPackageName());
    }

    /** The Messenger that an ad's host sends its states to, for the listener; null without one. */
    public static Messenger createListenerMessenger(ApWidgetListener listener) {
        return listener == null ? null : new Messenger(new ListenerHandler(listener));
    }
}
