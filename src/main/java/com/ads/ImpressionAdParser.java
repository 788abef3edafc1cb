/*
 * Recognises and parses impression-style ad responses into CloseableAdData. canParse checks a
 * JSONObject's status and three fields. parse then hands the object to parseImpression, which adds
 * a content URL, an impression event, third-party impression events and an opt-out flag to the
 * fields read by readFields. parseResponse always returns null.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionAdParser extends AdParser {
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";

    private static final String KEY_AD_TYPE = "adtype";
    private static final String KEY_URL = "url";
    private static final String KEY_IMP_URL = "impurl";
    private static final String KEY_IMP_BEACON = "imp_beacon";
    private static final String KEY_OPT_OUT = "optout";

    /**
     * A null array gives an empty array. If getString rejects an element, the method logs the
     * error and returns null.
     */
    private static final String[] toStringArray(@Nullable JSONArray array) {
        if (array == null) return new String[0];
        try {
            String[] strings = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                strings[i] = array.getString(i);
            }
            return strings;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public Ad parseImpression(@NonNull JSONObject root) {
        CloseableAdData ad = new CloseableAdData();
        super.readFields(ad, root);

        try {
            // getString throws when the content URL is missing, and the whole parse then returns
            // null. The other three fields use opt methods and default to an empty string, an
            // empty array or false.
            ad.setContentUrl(root.getString(NativeLoader.spu("")));
            ad.setApImpressionEvent(root.optString(NativeLoader.spu("")));
            ad.setThirdPartyImpressionEvents(toStringArray(root.optJSONArray(NativeLoader.spu(""))));
            ad.setContainsOptOut(root.optBoolean(NativeLoader.spu("")));
            return ad;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean canParse(@NonNull Object data) {
        if (!(data instanceof JSONObject)) return false;
        JSONObject json = (JSONObject) data;
        // A missing or non-numeric status reads as 0 and fails this check. Only a status of
        // exactly 200 passes.
        if (json.optInt(NativeLoader.spu(""), 0) != 200) {
            return false;
        }
        // Both of these fields must match their expected values, ignoring case, and the last field
        // checked must be non-empty.
        if (!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))) {
            return false;
        }
        if (!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))) {
            return false;
        }
        return !json.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty();
    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object data) {
        return null;
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object json) {
        return parseImpression((JSONObject) json);
    }
}
