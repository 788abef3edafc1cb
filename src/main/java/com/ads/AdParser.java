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
    public JSONObject parseJson(@NonNull byte[] bArr) {
        try {
            return new JSONObject(new String(bArr));
        } catch (JSONException unused) {
            return null;
        }
    }

    public void readFields(BaseAd baseAd, JSONObject jSONObject) {
        baseAd.setType(jSONObject.optString(NativeLoader.spu(""), NativeLoader.spu("")));
        baseAd.setSubType(jSONObject.optString(NativeLoader.spu(""), (String) null));
    }

    @Override
    @Nullable
    public Object parse(@NonNull byte[] bArr) {
        return parseJson(bArr);
    }
}
