/*
 * The request DefaultAdLoader sends. BaseRequest supplies the context, API key and app id; this
 * class supplies only the endpoint.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * DefaultAdLoader's request, for every ad type. Its URL is hidden like its siblings'; it adds no parameters of its own.
 */
final class ConfigRequest extends BaseRequest {
    final DefaultAdLoader owner;

    ConfigRequest(DefaultAdLoader owner, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.owner = owner;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // A malformed URL string reaches the caller as MalformedURLException.
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
    }
}
