/*
 * Builds the HTTP request for banner ads. It picks one of two endpoints depending on whether
 * AirPush test mode is on, and adds request parameters, including the owning BaseAdLoader's size
 * when that size is large enough.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class BannerHttpRequest extends BaseRequest {
    final BaseAdLoader loader;

    BannerHttpRequest(final BaseAdLoader loader, final Context context, final String apiKey, final String appId) {
        super(context, apiKey, appId);
        this.loader = loader;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // Test mode switches to a separate endpoint, and the URL is built anew on every call.
        if (AirPush.isTestModeEnabled()) {
            return new URL(NativeLoader.spu(""));
        }
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(final HashMap<String, String> params) {
        params.put(NativeLoader.spu(""), NativeLoader.spu(""));
        // Size parameters are only sent for banners of at least 300x50
        if (this.loader.width > 299 && this.loader.height > 49) {
            // Example: a 320x50 loader sends width 320 and height 50, while a 300x40 loader sends
            // neither, because both bounds must pass.
            params.put(NativeLoader.spu(""), new StringBuilder().append(this.loader.width).toString());
            params.put(NativeLoader.spu(""), new StringBuilder().append(this.loader.height).toString());
        }
    }
}
