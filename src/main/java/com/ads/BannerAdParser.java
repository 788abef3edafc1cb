/*
 * Turns a JSON ad response into an MraidAdData banner. canParse gates the input: it must be a
 * JSONObject whose int field equals 200, whose string field matches one of three values, which
 * holds a non-empty nested object, and whose second string field matches a further value. parse
 * casts the object and hands it to parseAd. parseAd fills the top-level settings, then parses a
 * string field as a second JSONObject for URL, size, tag and layout options. Inside that,
 * parseApiUrl picks which inner key supplies the API URL, and parseResponse never yields delay
 * data.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONObject;

public class BannerAdParser extends AdParser {

    static final String defaultTextA = "";
    static final String defaultTextB = "";
    /**
     * Fallback for both the refresh time and the close refresh time when their keys are absent.
     */
    private final int defaultRefreshTime = 30;
    /**
     * Fallback banner size of 320 by 50, used when the inner JSON lacks width or height.
     */
    private final int defaultWidth = 320;
    private final int defaultHeight = 50;
    private final String defaultUrlKey = NativeLoader.spu("");
    private final String defaultApiKey = NativeLoader.spu("");
    private final String defaultTagKey = NativeLoader.spu("");
    private final String defaultTypeKey = NativeLoader.spu("");
    private final String defaultRefreshKey = NativeLoader.spu("");
    private final String defaultCloseKey = NativeLoader.spu("");
    private final String defaultWidthKey = NativeLoader.spu("");
    private final String defaultHeightKey = NativeLoader.spu("");
    private final String defaultDelayKey = NativeLoader.spu("");
    private final String defaultClickKey = NativeLoader.spu("");
    private final String defaultFullKey = NativeLoader.spu("");
    private final String defaultPlaceKey = NativeLoader.spu("");
    private final String defaultErrorKey = NativeLoader.spu("");
    private final String defaultOptOutKey = NativeLoader.spu("");
    private final String defaultMetaKey = NativeLoader.spu("");
    private final String defaultLinkKey = NativeLoader.spu("");
    private final String defaultTitleKey = NativeLoader.spu("");
    private final String defaultBodyKey = NativeLoader.spu("");

    public BannerAdParser() {
    }

    /**
     * Checks three inner keys in order, and the first non-empty one decides which key the API URL
     * is read from. If the first is empty but the second holds text, the value under the key
     * chosen by the second branch is returned. If all three are empty, a fixed string comes back
     * and no URL is read.
     */
    private String parseApiUrl(JSONObject json) {
        String api;
        if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty())) {
            api = NativeLoader.spu("");
        } else if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty())) {
            api = NativeLoader.spu("");
        } else {
            if ((json.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty())) {
                return NativeLoader.spu("");
            }
            api = NativeLoader.spu("");
        }
        return json.optString(api, NativeLoader.spu(""));
    }

    @Override
    @Nullable
    public Ad parse(@NonNull Object data) {
        // The cast is unchecked, so data should have passed canParse first; any other type throws
        // ClassCastException here.
        return parseAd((JSONObject) data);
    }

    @Nullable
    public Ad parseAd(@NonNull JSONObject json) {
        MraidAdData ad = new MraidAdData();
        // The base class fills the shared fields before the banner-specific ones below.
        super.readFields(ad, json);
        ad.setNeedErrorReporting(json.optBoolean(NativeLoader.spu("")));
        ad.setRefreshTime(json.optInt(NativeLoader.spu(""), defaultRefreshTime));
        ad.setCloseRefreshTime(json.optInt(NativeLoader.spu(""), defaultRefreshTime));
        // The close delay defaults to 500 when its key is missing.
        ad.setAddCloseDelay(json.optLong(NativeLoader.spu(""), 500L));
        try {
            // getString throws if the key is missing, and new JSONObject throws on malformed text.
            // Either way the catch returns null and the top-level fields already set are
            // discarded.
            String innerJsonString = json.getString(NativeLoader.spu(""));
            JSONObject innerJson = new JSONObject(innerJsonString);
            ad.setUrl(innerJson.optString(NativeLoader.spu("")));
            ad.setApiUrl(parseApiUrl(innerJson));
            // The close button is on by default.
            ad.setAddClose(innerJson.optBoolean(NativeLoader.spu(""), true));
            ad.setWidth(innerJson.optInt(NativeLoader.spu(""), defaultWidth));
            ad.setHeight(innerJson.optInt(NativeLoader.spu(""), defaultHeight));
            ad.setTagType(innerJson.optInt(NativeLoader.spu("")));
            ad.setTag(innerJson.optString(NativeLoader.spu("")));
            ad.setContainsoptOut(innerJson.optBoolean(NativeLoader.spu("")));
            // Full screen unless the inner value is an int other than 1, so a missing key still
            // gives full screen.
            ad.setFullScreen(innerJson.optInt(NativeLoader.spu(""), 1) == 1);
            return ad;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object data) {
        // This parser never produces an AdDelay.
        return null;
    }

    @Override
    public boolean canParse(@NonNull Object data) {
        if ((!(data instanceof JSONObject))) {
            return false;
        }
        JSONObject json = (JSONObject) data;
        // A missing or non-int value reads as 0 and rejects the data; only exactly 200 passes.
        if (json.optInt(NativeLoader.spu(""), 0) != 200) {
            return false;
        }
        // Passes if the field matches any of three values, ignoring case; an absent key compares
        // its fallback instead.
        if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))) {
            if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))) {
                if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))) {
                    return false;
                }
            }
        }
        // The nested object must exist and have at least one key.
        if (json.optJSONObject(NativeLoader.spu("")) == null || json.optJSONObject(NativeLoader.spu("")).length() == 0) {
            return false;
        }
        if ((!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")))) {
            return false;
        }
        // The result is true only if the object under this key exists.
        return json.optJSONObject(NativeLoader.spu("")) != null;
    }
}
