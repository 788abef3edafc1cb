/*
 * Turns a JSON ad response into a BannerAd. canParse checks the body through hasValidBody and then
 * the type, sub type and placement fields. parse delegates to parseBanner, which creates the ad
 * and lets fillBanner copy the shared fields, the top-level timing settings and the placement
 * fields. When the placement gives an API URL, tracking URLs are built by inserting event ids that
 * depend on the sub type. Subclasses override parseBanner to create a richer ad while reusing
 * fillBanner.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.shell.NativeLoader.decode;

public class BannerParser extends AdParser {

    /**
     * If the macro token is absent, the URL is returned unchanged, so every event derived from it
     * shares the same URL.
     */
    private static String replaceMacro(String apiUrl, String eventId) {
        if (apiUrl.contains(decode(""))) {
            return apiUrl.replace(decode(""), eventId);
        }
        return apiUrl;
    }

    @NonNull
    private static String[] getStringArray(String key, JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            String[] strings = new String[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); ++i) {
                strings[i] = jsonArray.getString(i);
            }

            return strings;
        } catch (JSONException ignored) {
            return new String[]{};
        }
    }

    /**
     * Three keys are checked in order, and the first with a non-empty value is read; if all are
     * empty, a fallback value is returned.
     */
    private String getApiUrl(JSONObject placement) {
        String key;
        if (!placement.optString(decode(""), decode("")).isEmpty()) {
            key = decode("");
        } else if (!placement.optString(decode(""), decode("")).isEmpty()) {
            key = decode("");

        } else if (!placement.optString(decode(""), decode("")).isEmpty()) {
            key = decode("");
        } else {
            return decode("");
        }
        return placement.optString(key, decode(""));
    }

    /**
     * Two ad size values take the full screen width. Otherwise the width is read from a nested
     * object, with 320 as the default.
     */
    private int getWidth(JSONObject metaData) {
        String adSize = metaData.optString(decode(""), decode(""));
        if (adSize.equals(decode("")) || adSize.equals(decode(""))) {
            return DisplayInfo.getScreenWidth();
        }

        return metaData.optJSONObject(decode("")).optInt(decode(""), 320);
    }

    @Nullable
    public Ad parseBanner(@NonNull JSONObject jsonObject) {
        BannerAd ad = new BannerAd();
        fillBanner(ad, jsonObject);
        return ad;
    }

    public void fillBanner(BannerAd ad, JSONObject jsonObject) {
        super.readFields(ad, jsonObject);
        ad.setType(jsonObject.optString(decode(""), decode("")));
        ad.setSubType(jsonObject.optString(decode(""), decode("")));
        // Defaults: refresh after 30 s, click and close refresh after 45 s, and a closable delay
        // of 500.
        ad.setRefreshTime(jsonObject.optInt(decode(""), 30));
        ad.setClickRefreshTime(jsonObject.optInt(decode(""), 45));
        ad.setCloseRefreshTime(jsonObject.optInt(decode(""), 45));
        ad.setClosableDelay(jsonObject.optLong(decode(""), 500));
        ad.setNeedAddCloseButton(jsonObject.optBoolean(decode(""), true));
        // canParse returns false when this object is absent, because its own lookup on the null
        // placement throws inside its try block.
        JSONObject placement = jsonObject.optJSONObject(decode(""));

        ad.setUrl(placement.optString(decode(""), decode("")));
        // Any non-zero integer turns the alert on.
        ad.setNeedAlertBeforeAction(placement.optInt(decode(""), 0) != 0);
        ad.setAdImageUrl(placement.optString(decode(""), decode("")));
        ad.setBannerBackgroundColor(placement.optString(decode(""), decode("")));
        // Width comes from the top-level object through getWidth, and height comes from the
        // placement with a default of 50.
        ad.setWidth(getWidth(jsonObject));
        ad.setHeight(placement.optInt(decode(""), 50));

        ad.setApiUrl(getApiUrl(placement));
        ad.setClickableDelayMills(placement.optLong(decode(""), 500));
        ad.setContainsOptOut(placement.optBoolean(decode(""), false));

        if (!ad.getApiUrl().isEmpty()) {
            // Tracking event ids depend on the banner sub type
            int clickEventId = 13, impressionEventId = 14, errorEventId = 89, closeEventId = 0;

            // Each of two sub types overrides the default ids. Both set the error id to 0 and
            // assign a close id; for the first, clicks get 29, impressions 37 and close 72.
            if (ad.getSubType().equals(decode(""))) {
                clickEventId = 29;
                impressionEventId = 37;
                errorEventId = 0;
                closeEventId = 72;
            }
            if (ad.getSubType().equals(decode(""))) {
                clickEventId = 26;
                impressionEventId = 35;
                errorEventId = 0;
                closeEventId = 66;
            }
            ad.setApClickEvent(replaceMacro(ad.getApiUrl(), String.valueOf(clickEventId)));
            ad.setApImpressionEvent(replaceMacro(ad.getApiUrl(), String.valueOf(impressionEventId)));
            // Only the default sub type keeps a positive error id (89), so only it gets an error
            // event.
            if (errorEventId > 0) {
                ad.setApErrorEvent(replaceMacro(ad.getApiUrl(), decode("")));
            }
            // The default close id is 0, so only the two overriding sub types get a close event.
            if (closeEventId > 0) {
                ad.setApCloseEvent(replaceMacro(ad.getApiUrl(), String.valueOf(closeEventId)));
            }
        }

        // A missing or malformed array leaves these third-party event lists empty.
        ad.setTpClickEvents(getStringArray(decode(""), placement));
        ad.setTpImpressionEvents(getStringArray(decode(""), placement));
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
                if (!jsonObject.optString(decode(""), decode("")).equals(decode(""))
                        && !jsonObject.optString(decode(""), decode("")).equals(decode(""))) {
                    return false;
                }

                JSONObject placement = jsonObject.optJSONObject(decode(""));
                if (placement.optString(decode(""), decode("")).isEmpty() || placement.optInt(decode(""), 0) > 0) {
                    return false;
                }
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object body) {
        // Always returns null; this parser produces no delay.
        return null;
    }

    /**
     * Requires status 200, a non-empty object, a type field that matches ignoring case, and a
     * present object. A missing object at the second check throws, and canParse catches that and
     * returns false.
     */
    public boolean hasValidBody(JSONObject jsonObject) {
        if (jsonObject.optInt(decode(""), 0) != 200) {
            return false;
        }
        if (jsonObject.optJSONObject(decode("")).length() == 0) {
            return false;
        }
        if (!jsonObject.optString(decode(""), decode("")).equalsIgnoreCase(decode(""))) {
            return false;
        }
        return jsonObject.optJSONObject(decode("")) != null;
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object body) {
        // The cast is valid only for a body that canParse accepted.
        return parseBanner((JSONObject) body);
    }
}
