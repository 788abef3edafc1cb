/*
 * Captures the display size in pixels and in rounded dp when constructed, along with visibility,
 * error and offset state. toJson serializes the dp size, the error flag and a constant true into a
 * JSON string.
 */
package com.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.shell.NativeLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenInfo {

    public int screenWidth;
    public ArrayList<Integer> closeButtonRules;
    public int offsetX = 0;
    public int offsetY = 0;
    public int screenHeight;
    boolean visible = true;
    boolean hasError = false;
    private int widthDp;
    int heightDp;

    public ScreenInfo(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // If the conversion throws, the dp sizes stay 0 and toJson reports those zeros.
        try {
            this.widthDp = ViewUtils.pxToDipRounded(context, this.screenWidth);
            this.heightDp = ViewUtils.pxToDipRounded(context, this.screenHeight);
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the dp width, dp height, error flag and a constant true. A JSONException is
     * swallowed, and whatever was already written is still returned.
     */
    final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeLoader.spu(""), this.widthDp);
            json.put(NativeLoader.spu(""), this.heightDp);
            json.put(NativeLoader.spu(""), this.hasError);
            json.put(NativeLoader.spu(""), true);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
