/*
 * Serializable base for ads that holds the type and sub-type strings. They are filled either from
 * a JSON object through fillBaseFields or through the setters that AdParser.readFields calls.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseAd implements Ad, Serializable {

    private static final String FIELD_AD_TYPE = "adtype";
    private static final String FIELD_BANNER_TYPE = "banner_type";

    private String subType;
    private String type;

    /**
     * Both fields fall back to a default when their key is missing, unlike AdParser.readFields,
     * which leaves a missing sub-type as null.
     */
    protected void fillBaseFields(JSONObject json) {
        this.type = json.optString(NativeLoader.spu(""), NativeLoader.spu(""));
        this.subType = json.optString(NativeLoader.spu(""), NativeLoader.spu(""));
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

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
