/*
 * Reads a banner ad from a JSON response. canParse accepts only a JSONObject whose integer field
 * equals 200, whose two string fields match fixed values case-insensitively and whose further
 * field is non-empty. parse then casts the object and hands it to parseAd, which fills an AdModel
 * from the base readFields plus content, tracking and opt-out fields. parseResponse always returns
 * null here.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerJsonParser extends AdParser {

    private static final String messageKey = "message";
    private static final String statusKey = "status";
    private static final String adTypeKey = "adtype";
    private static final String urlKey = "url";
    private static final String clickUrlKey = "click_url";
    private static final String impUrlKey = "impurl";

    private static final String clickBeaconKey = "click_beacon";
    private static final String impBeaconKey = "imp_beacon";
    private static final String optOutKey = "optout";

    /**
     * A missing array gives an empty array. Any JSONException while reading an element makes the
     * whole result null, not a partial array.
     */
    @Nullable
    private static final String[] parseStringArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new String[0];
        }
        try {
            String[] array = new String[jsonArray.length()];
            for (int i=0; i<jsonArray.length(); i++) {
                array[i] = jsonArray.getString(i);
            }
            return array;
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public Ad parseAd(@NonNull JSONObject jsonResponse) {
        AdModel result = new AdModel();
        // Shared fields are read first. If the required content URL below is absent, getString
        // throws, and the whole model is dropped by returning null.
        super.readFields(result, jsonResponse);
        try {
            result.setContentUrl(jsonResponse.getString(NativeLoader.spu("")));
            // The opt* reads never throw for a missing key. They fall back to defaults: empty
            // text, false, or a null array, which parseStringArray turns into an empty array.
            result.setApClickEvent(jsonResponse.optString(NativeLoader.spu("")));
            result.setApImpressionEvent(jsonResponse.optString(NativeLoader.spu("")));

            result.setContainsOptOut(jsonResponse.optBoolean(NativeLoader.spu("")));

            result.setThirdPartyClickEvents(parseStringArray(jsonResponse.optJSONArray(NativeLoader.spu(""))));
            result.setThirdPartyImpressionEvents(parseStringArray(jsonResponse.optJSONArray(NativeLoader.spu(""))));
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean canParse(@NonNull Object jsonObject) {
        if (!(jsonObject instanceof JSONObject)) {
            return false;
        }
        JSONObject response = (JSONObject) jsonObject;
        // A missing or non-numeric value defaults to 0, which fails the 200 check.
        int code = response.optInt(NativeLoader.spu(""), 0);
        if (code != 200) {
            return false;
        }
        // Both checks use optString with a fallback, so a missing key compares the fallback value
        // instead of throwing.
        if (!response.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))) {
            return false;
        }
        if (!response.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))) {
            return false;
        }
        // Last gate: this field must be present and non-empty for the response to be accepted.
        return !response.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty();
    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object jsonObject) {
        return null;
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object jsonObject) {
        // The cast depends on canParse having returned true first; any other type throws
        // ClassCastException.
        return parseAd((JSONObject) jsonObject);
    }

}
