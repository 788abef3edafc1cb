package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseAd implements Ad, Serializable {

    private static final String FILED_AD_TYPE = "adtype";
    private static final String FILED_BANNER_TYPE = "banner_type";

    private String subType;
    private String type;

    protected void fillBaseFields(JSONObject jSONObject) {
        this.type = jSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""));
        this.subType = jSONObject.optString(NativeLoader.spu(""), NativeLoader.spu(""));
    }

    @Override
    @Nullable
    public String getSubType() {
        return this.subType;
    }

    @Override
    @NonNull
    public String getType() {
        return this.type;
    }

    public void setSubType(String str) {
        this.subType = str;
    }

    public void setType(String str) {
        this.type = str;
    }
}
