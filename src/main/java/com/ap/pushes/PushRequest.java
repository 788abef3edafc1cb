package com.ap.pushes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ads.BaseRequest;
import com.ads.ManifestChecker;
import com.ads.ServerConfig;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class PushRequest extends BaseRequest {
    final PushClient owner;

    PushRequest(PushClient owner, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.owner = owner;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return new URL(ServerConfig.BASE_URL+NativeLoader.decode(""));
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put(NativeLoader.decode(""),  NativeLoader.decode(""));
        params.put(NativeLoader.decode(""), NativeLoader.decode(""));

        ManifestChecker permissionChecker = new ManifestChecker(owner.context);
        if (permissionChecker.isAvailable()) {
            params.put(NativeLoader.decode(""), NativeLoader.decode(""));
        } else {
            params.put(NativeLoader.decode(""), NativeLoader.decode(""));
        }

    }
}
