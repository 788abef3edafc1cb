/*
 * Recognises and parses JSON ad responses for HTML ads. parse(byte[]) decodes raw bytes into a
 * JSONObject, or null when they are not valid JSON. canParse checks a decoded object field by
 * field, and parse(Object) turns an accepted object into an HtmlAdData through parseBanner. Every
 * key and expected value is fetched through NativeLoader.spu at the point of use.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class HtmlAdParser extends BannerParser implements FormatParser {

    @Nullable
    @Override
    public Ad parseBanner(@NonNull JSONObject root) {
        HtmlAdData ad = new HtmlAdData();
        fillBanner(ad, root);
        // fillBanner fills the common banner fields first. The tag and its tag type come from a
        // nested object, and when a key is absent optString gives an empty string and optInt gives
        // 0.
        JSONObject data = root.optJSONObject(NativeLoader.spu(""));
        ad.setTag(data.optString(NativeLoader.spu("")));
        ad.setTagType(data.optInt(NativeLoader.spu("")));
        return ad;
    }

    @Nullable
    @Override
    public JSONObject parseJson(@NonNull byte[] data) {
        try {
            // new String(data) decodes with the platform default charset. Malformed JSON yields
            // null rather than an exception.
            return new JSONObject(new String(data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean canParse(@NonNull Object data) {
        if (!(data instanceof JSONObject)) return false;
        JSONObject json = (JSONObject) data;
        try {
            if (!hasValidBody(json)) return false;
            // The field must match one of two accepted values, ignoring case. optString falls back
            // to the given default when the key is missing.
            if (!json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu("")) &&
                    !json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))) {
                return false;
            }
            // This field is compared case-sensitively against five accepted values, and any other
            // value rejects the response.
            if (!(json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equals(NativeLoader.spu("")) ||
                    json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equals(NativeLoader.spu("")) ||
                    json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equals(NativeLoader.spu("")) ||
                    json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equals(NativeLoader.spu("")) ||
                    json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equals(NativeLoader.spu("")))) {
                return false;
            }
            final JSONObject ad = json.optJSONObject(NativeLoader.spu(""));
            // When the first field equals this value and the nested ad's field is non-empty, the
            // response is accepted without the null check that follows.
            if (json.optString(NativeLoader.spu(""), NativeLoader.spu("")).equalsIgnoreCase(NativeLoader.spu(""))
                    && !ad.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty()) {
                return true;
            }
            if (ad.isNull(NativeLoader.spu(""))) {
                return false;
            }
            return !ad.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty();
        } catch (Exception ignored) {
        }
        // Any exception raised while checking, including one from a missing nested object, lands
        // here and counts as not parseable.
        return false;
    }

    @Nullable
    @Override
    public Object parse(@NonNull byte[] data) {
        return parseJson(data);
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object jsonObject) {
        return parseBanner((JSONObject) jsonObject);
    }
}
