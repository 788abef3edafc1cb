/*
 * Abstract base parser that turns raw response bytes into a JSONObject and copies the type and
 * sub-type fields from that object into a BaseAd.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdParser implements FormatParser {

    private static final String AD_TYPE_KEY = "adtype";
    private static final String BANNER_TYPE_KEY = "banner_type";

    @Nullable
    public JSONObject parseJson(@NonNull byte[] data) {
        try {
            // The bytes are decoded with the platform default charset, and malformed JSON yields
            // null instead of an exception, so callers of parse must handle null.
            return new JSONObject(new String(data));
        } catch (JSONException e) {
            return null;
        }
    }

    public void readFields(BaseAd ad, JSONObject json) {
        ad.setType(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        // Unlike the type, the sub-type defaults to null when its key is absent.
        ad.setSubType(json.optString(NativeLoader.spu(""), null));
    }

    @Override
    @Nullable
    public Object parse(@NonNull byte[] data) {
        return parseJson(data);
    }
}
