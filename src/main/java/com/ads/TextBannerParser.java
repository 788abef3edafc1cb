/*
 * Parses text banner responses. Raw bytes are turned into a JSONObject, and canParse accepts only
 * one sub type, with the same status and placement checks as BannerParser. parseBanner builds a
 * TextAdData by running the shared fillBanner and then reading the title, text color and text from
 * a nested object.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import static app.shell.NativeLoader.decode;

public class TextBannerParser extends BannerParser implements BytesParser {

    @Nullable
    @Override
    public Ad parseBanner(@NonNull JSONObject jsonObject) {
        TextAdData ad = new TextAdData();
        fillBanner(ad, jsonObject);
        JSONObject adData = jsonObject.optJSONObject(decode(""));
        // optString without a fallback returns an empty string for a missing title, so the title
        // is never null and BannerView always adds a title view.
        ad.setTitle(adData.optString(decode("")));
        ad.setTextColor(adData.optString(decode(""), decode("")));
        ad.setText(adData.optString(decode(""), decode("")));
        return ad;

    }

    @Nullable
    @Override
    public Object parse(@NonNull byte[] data) {
        // Returns the JSON object, not an Ad; the Object overload of parse later builds the ad
        // from it.
        return toJson(data);
    }

    @Nullable
    @Override
    public JSONObject toJson(@NonNull byte[] data) {
        try {
            // Bytes are decoded with the platform default charset, and input that isn't valid JSON
            // gives null.
            return new JSONObject(new String(data));
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object body) {
        return parseBanner((JSONObject) body);
    }

    @Override
    public boolean canParse(@NonNull Object body) {
        if (!(body instanceof JSONObject)) {
            return false;
        }
        JSONObject jsonObject = (JSONObject) body;
        try {
            if (hasValidBody(jsonObject)) {
                if (!jsonObject.optString(decode(""), decode("")).equalsIgnoreCase(decode(""))) {
                    return false;
                }
                // Unlike BannerParser, only one sub type is accepted here.
                if (!jsonObject.optString(decode(""), decode("")).equals(decode(""))) {
                    return false;
                }
                JSONObject placement = jsonObject.optJSONObject(decode(""));
                if (placement.optString(decode(""), decode("")).isEmpty()) {
                    return false;
                }
                // A positive value in this placement field rejects the body, as in BannerParser.
                if (placement.optInt(decode(""), 0) > 0) {
                    return false;
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

}
