/*
 * Turns a JSON ad response into HtmlBannerAdData. canParse gates the object: it must be a
 * JSONObject, an integer field must equal 200, one string must match one of four accepted values,
 * a second string must match one value, and a nested object must be present. parse then casts
 * without checking and hands the object to parseAd. parseAd lets the AdParser base fill its
 * fields, then reads flags from the top level and sizes, content and event lists from a nested
 * object. parseResponse returns no delay.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser extends AdParser {
    private static final String IMP_BEACON = "imp_beacon";
    private static final String CLICK_BEACON = "click_beacon";
    private static final String IMP_URL = "impurl";
    private static final String CLICK_URL = "click_url";
    private static final String HEIGHT = "height";
    private static final String WIDTH = "width";
    private static final String IS_FULLPAGE = "isFullpage";
    private static final String AD_TYPE = "adtype";
    private static final String TAG = "tag";
    private static final String MESSAGE = "message";
    private static final String API_URL = "api_url";
    private static final String CLOSE_ICON = "cicon";
    private static final String STATUS = "status";
    private static final String OPT_OUT = "optout";
    private static final String ADD_CLOSE = "addClose";
    private static final String URL = "url";
    protected static final String DATA = "data";

    @Nullable
    private static String[] toStringArray(@Nullable JSONArray jsonArray) {
        // A missing array gives an empty array, but a failed element read gives null, and parseAd
        // passes either result straight to its setters.
        if (jsonArray == null)
            return new String[0];
        try {
            String[] array = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                array[i] = jsonArray.getString(i);
            }
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public Ad parseAd(@NonNull JSONObject jsonObject) {
        HtmlBannerAdData adData = new HtmlBannerAdData();
        // The base class fills its fields first; any JSONException from the required getString or
        // getJSONObject reads below discards the whole ad and returns null.
        super.readFields(adData, jsonObject);
        try {
            // The dialog flag is true whenever the string differs from one expected value; a
            // missing key throws and rejects the ad.
            adData.setDialog(!jsonObject.getString(NativeLoader.spu("")).equals(NativeLoader.spu("")));
            adData.setContainsOptOut(jsonObject.optBoolean(NativeLoader.spu("")));
            JSONObject dataObject = jsonObject.getJSONObject(NativeLoader.spu(""));
            // Any nonzero value marks a full page, for example 2 counts as true, and a missing key
            // defaults to 0.
            adData.setFullPage(dataObject.optInt(NativeLoader.spu(""), 0) != 0);
            // Full-page ads get no height or width set here.
            if (!adData.isFullPage()) {
                adData.setHeight(dataObject.optInt(NativeLoader.spu(""), 0));
                adData.setWidth(dataObject.optInt(NativeLoader.spu(""), 0));
            }
            // Content is required: unlike the optString reads around it, a missing value throws
            // and rejects the ad.
            adData.setContent(dataObject.getString(NativeLoader.spu("")));
            adData.setApiUrl(dataObject.optString(NativeLoader.spu("")));
            adData.setNeedAddClose(dataObject.optBoolean(NativeLoader.spu("")));
            // The close button url is read only when a close button is requested, and falls back
            // to a default string when absent.
            if (adData.isNeedAddClose())
                adData.setCloseButtonUrl(dataObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
            adData.setApClickEvent(dataObject.optString(NativeLoader.spu("")));
            adData.setApImpressionEvent(dataObject.optString(NativeLoader.spu("")));
            // Absent event arrays become empty arrays through toStringArray rather than null.
            adData.setThirdPartyClickEvents(toStringArray(dataObject.optJSONArray(NativeLoader.spu(""))));
            adData.setThirdPartyImpressionEvents(toStringArray(dataObject.optJSONArray(NativeLoader.spu(""))));

            return adData;
        } catch (JSONException e) {
            return null;
        }

    }

    @Override
    public boolean canParse(@NonNull Object response) {
        // parse casts without a check, so callers must pass a response through canParse first or a
        // ClassCastException follows.
        if (!(response instanceof JSONObject))
            return false;
        JSONObject jsonObject = (JSONObject) response;

        // A missing value defaults to 0, so only an explicit 200 passes.
        if (jsonObject.optInt(NativeLoader.spu(""), 0) != 200)
            return false;
        // Comparison ignores case, and a missing key is replaced by its default before comparing.
        if (!jsonObject.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")) && !jsonObject.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")) && !jsonObject.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")) && !jsonObject.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))
            return false;
        if (!jsonObject.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))
            return false;
        return jsonObject.optJSONObject(NativeLoader.spu("")) != null;

    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object response) {
        // This parser produces ads only, so the delay result is always null.
        return null;
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object response) {
        return parseAd((JSONObject) response);
    }
}
