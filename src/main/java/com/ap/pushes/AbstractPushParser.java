/*
 * Shared JSON handling for push replies: hasValue gates a reply, populateNotification copies its
 * fields into a PushMessage after readFields, and parseResponse reads the delay answer.
 */
package com.ap.pushes;

import android.support.annotation.NonNull;

import com.ads.AdDelay;
import com.ads.AdParser;
import com.ads.PageEntry;
import com.ads.UrlEvent;

import app.shell.NativeLoader;

import org.json.JSONObject;

/**
 * The push reply parsers' common part: the reply check, the fields every message carries, the "ask again later" answer.
 */
public abstract class AbstractPushParser extends AdParser {

    // The reply says OK and carries a notification.
    protected boolean hasValue(JSONObject json) {
        // optInt gives 0 for a missing or non-numeric code, so only a code of 200 with a non-empty
        // second field passes; null json fails first.
        return json != null && json.optInt(NativeLoader.spu(""), 0) == 200
                && !json.optString(NativeLoader.spu(""), NativeLoader.spu("")).isEmpty();
    }

    protected void populateNotification(PushMessage message, JSONObject json) {
        readFields(message, json);
        message.setNotificationTitle(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        message.setNotificationText(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        message.setHeader(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        message.setBannerImageUrl(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        message.setCampaignId(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        message.setCreativeId(json.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        // Missing numbers read as 0, and a missing flag reads as false.
        message.setDelayMills(json.optLong(NativeLoader.spu(""), 0));
        message.setExpiryTime(json.optLong(NativeLoader.spu(""), 0));
        message.setAdOptOut(json.optBoolean(NativeLoader.spu(""), false));
        // A missing key passes null to PageEntry.forUrl.
        message.setOnShowEvent(PageEntry.forUrl(json.optString(NativeLoader.spu(""), null)));
        message.setAction(new UrlEvent(json.optString(NativeLoader.spu(""), NativeLoader.spu(""))));
    }

    @Override
    public AdDelay parseResponse(@NonNull Object data) {
        AdDelay answer = new AdDelay();
        // The data must be a JSONObject or the cast throws ClassCastException; a missing delay
        // reads as 0.
        answer.delayMillis = ((JSONObject) data).optLong(NativeLoader.spu(""), 0);
        return answer;
    }
}
