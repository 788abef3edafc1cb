/*
 * Supplies a fixed endpoint URL and two fixed parameters to BaseRequest, which is built from the
 * caller's context, API key and app ID.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class UrlRequest extends BaseRequest {
    final AdTypeNineFactory owner;

    UrlRequest(AdTypeNineFactory owner, @NonNull Context context, @NonNull String apiKey, @NonNull String appId) {
        super(context, apiKey, appId);
        this.owner = owner;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // MalformedURLException from the constructor propagates to the caller instead of being
        // handled here.
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(@NonNull HashMap<String, String> params) {
        // Entries go into the map the base class passes in; a key already present is overwritten.
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
    }
}
