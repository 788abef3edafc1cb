package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class TrackingRequest extends BaseRequest {
    final BannerAdFactory owner;

    TrackingRequest(BannerAdFactory factory, Context context, String beaconUrl, String accountId) {
        super(context, beaconUrl, accountId);
        this.owner = factory;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return new URL(NativeLoader.spu(""));
    }

    @Override
    protected final void addParams(HashMap<String, String> hashMap) {
        hashMap.put(NativeLoader.spu(""), NativeLoader.spu(""));
        hashMap.put(NativeLoader.spu(""), NativeLoader.spu(""));
    }
}
