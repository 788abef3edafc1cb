/*
 * A BaseRequest that targets one fixed URL and adds two fixed parameters, all from
 * NativeLoader.spu. Context, API key and app id go to BaseRequest, and the factory is kept in
 * owner.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class TrackingRequest extends BaseRequest {
    final BannerAdFactory owner;

    TrackingRequest(BannerAdFactory factory, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.owner = factory;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        // Each call builds a new URL object, and MalformedURLException propagates to the caller.
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
    }
}
