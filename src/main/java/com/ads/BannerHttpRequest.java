package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class BannerHttpRequest extends BaseRequest {
    final BaseAdLoader config;

    BannerHttpRequest(final BaseAdLoader adConfig, final Context context, final String str, final String str2) {
        super(context, str, str2);
        this.config = adConfig;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        if (AirPush.isTestModeEnabled()) {
            return new URL(NativeLoader.spu(""));
        }
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(final HashMap<String, String> map) {
        map.put(NativeLoader.spu(""), NativeLoader.spu(""));
        // Size parameters are only sent for banners of at least 300x50
        if (this.config.width > 299 && this.config.height > 49) {
            map.put(NativeLoader.spu(""), new StringBuilder().append(this.config.width).toString());
            map.put(NativeLoader.spu(""), new StringBuilder().append(this.config.height).toString());
        }
    }
}
