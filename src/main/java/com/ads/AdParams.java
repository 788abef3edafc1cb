/*
 * Parses a JSON settings object into banner and refresh settings. Each field falls back to a fixed
 * default when its key is absent or JSON null. The raw text first passes through five regex
 * replacements whose patterns, like every key, come from NativeLoader.spu. A value of the wrong
 * type makes its getter throw JSONException, so the constructor either fills every field it reads
 * or fails.
 */
package com.ads;

import app.shell.NativeLoader;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public final class AdParams implements Serializable {
    public long touchUnlockDelay;
    private long timeoutMillis;
    public int retryCount;
    private int priority;
    public boolean enabled;
    public String imageUrl;
    private String url;
    public boolean clickable;
    public int position;
    private String label;
    private String title;
    public int clickRefreshDelay;
    public int completeRefreshDelay;
    public int closeRefreshDelay;
    /**
     * These initializers last only for fields the constructor does not assign; every field
     * assigned below takes its default from the ternary there.
     */
    private int bannerWidth = 180;
    public int bannerHeight = 50;
    public int bannerMargin = 0;
    public String extra;
    public boolean flag;
    public int index;
    public int endCardUrlMode;
    public int endCardContentType;
    public int type;
    public boolean directClickUrl;
    public String clickRedirectPrefix;

    public AdParams(String json) throws JSONException {
        // Normalize the raw text before parsing it as JSON.
        JSONObject object = new JSONObject(json.replaceAll(NativeLoader.spu(""), NativeLoader.spu("")).replaceAll(NativeLoader.spu(""), NativeLoader.spu("")).replaceAll(NativeLoader.spu(""), NativeLoader.spu("")).replaceAll(NativeLoader.spu(""), NativeLoader.spu("")).replaceAll(NativeLoader.spu(""), NativeLoader.spu("")));
        this.title = object.isNull(NativeLoader.spu("")) ? null : object.getString(NativeLoader.spu(""));
        // isNull is true for a missing key and for JSON null alike, so either gives the default of
        // 45.
        this.clickRefreshDelay = object.isNull(NativeLoader.spu("")) ? 45 : object.getInt(NativeLoader.spu(""));
        this.completeRefreshDelay = object.isNull(NativeLoader.spu("")) ? 45 : object.getInt(NativeLoader.spu(""));
        this.closeRefreshDelay = object.isNull(NativeLoader.spu("")) ? 45 : object.getInt(NativeLoader.spu(""));
        // getBoolean also accepts the strings "true" and "false"; other values throw.
        this.enabled = object.isNull(NativeLoader.spu("")) ? true : object.getBoolean(NativeLoader.spu(""));
        this.touchUnlockDelay = object.isNull(NativeLoader.spu("")) ? 500L : object.getLong(NativeLoader.spu(""));
        this.priority = object.isNull(NativeLoader.spu("")) ? 0 : object.getInt(NativeLoader.spu(""));
        // The value is read as whole seconds and scaled, so 3 gives 3000, and an absent key gives
        // 1000, the same as 1. getInt truncates a fraction, so 2.5 gives 2000.
        this.timeoutMillis = object.isNull(NativeLoader.spu("")) ? 1000L : object.getInt(NativeLoader.spu("")) * 1000L;
        this.clickable = object.isNull(NativeLoader.spu("")) ? true : object.getBoolean(NativeLoader.spu(""));
        this.retryCount = object.isNull(NativeLoader.spu("")) ? 0 : object.getInt(NativeLoader.spu(""));
        // getString turns a non-string value into its text, so a number here becomes its digits.
        this.url = object.isNull(NativeLoader.spu("")) ? null : object.getString(NativeLoader.spu(""));
        this.imageUrl = object.isNull(NativeLoader.spu("")) ? null : object.getString(NativeLoader.spu(""));
        this.label = object.isNull(NativeLoader.spu("")) ? null : object.getString(NativeLoader.spu(""));
        this.position = object.isNull(NativeLoader.spu("")) ? 0 : object.getInt(NativeLoader.spu(""));
        this.index = object.isNull(NativeLoader.spu("")) ? 0 : object.getInt(NativeLoader.spu(""));
        this.bannerWidth = object.isNull(NativeLoader.spu("")) ? 180 : object.getInt(NativeLoader.spu(""));
        this.bannerHeight = object.isNull(NativeLoader.spu("")) ? 50 : object.getInt(NativeLoader.spu(""));
        this.bannerMargin = object.isNull(NativeLoader.spu("")) ? 0 : object.getInt(NativeLoader.spu(""));
        this.extra = object.isNull(NativeLoader.spu("")) ? null : object.getString(NativeLoader.spu(""));
        // Assigned only when the key holds a value, so flag otherwise stays false.
        if (!object.isNull(NativeLoader.spu(""))) {
            this.flag = object.getBoolean(NativeLoader.spu(""));
        }

    }
}
