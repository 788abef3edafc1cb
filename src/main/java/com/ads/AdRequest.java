package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class AdRequest extends BaseRequest {

    final AdViewFactory outer;

    AdRequest(AdViewFactory advertisingFactory, Context context, String appId, String adAreaId) {
        super(context, appId, adAreaId);
        this.outer = advertisingFactory;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        if (AirPush.isTestModeEnabled()) {
            return new URL(NativeLoader.spu(""));
        }
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
    }
}
