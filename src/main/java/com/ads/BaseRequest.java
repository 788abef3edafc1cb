/*
 * Base request handler that builds a URL-encoded form body from device, test-mode and subclass
 * parameters, passes it through CryptoUtils before sending, and supplies a fixed set of headers
 * with the user agent. decodeResponse returns the response bytes unchanged.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest implements AdHandler {
    private Context context;
    private String apiKey;
    private String appId;
    /**
     * Kept across calls, so each buildPostBody adds to the same map, and a later put with an
     * existing key replaces the earlier value.
     */
    private HashMap<String, String> params = new HashMap<>();

    public BaseRequest(Context context, String apiKey, String appId) {
        this.context = context;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    protected abstract void addParams(HashMap<String, String> params);

    @NonNull
    @Override
    public final byte[] decodeResponse(@NonNull byte[] responseData) {
        return responseData;
    }

    @NonNull
    @Override
    public final String getEndpoint() {
        return NativeLoader.spu("");
    }

    @NonNull
    @Override
    public final byte[] encodeRequest(byte[] postBody) {
        return CryptoUtils.encode(postBody);
    }

    @NonNull
    @Override
    public final byte[] buildPostBody() {
        if (AirPush.isTestModeEnabled()) {
            params.put(NativeLoader.spu(""), NativeLoader.spu(""));
        }
        params.put(NativeLoader.spu(""), DisplayInfo.getDeviceFlags(context).toString());
        // A failure while collecting device parameters is printed and skipped, so the body is
        // still built without them.
        try {
            params.putAll(DeviceInfoCollector.collectParams(context, apiKey, appId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subclass parameters go in last, so they override any earlier entry with the same key.
        addParams(params);
        StringBuilder result = new StringBuilder();
        // Pairs are joined as key=value with '&' between them, and both sides are URL-encoded with
        // a charset name from the native loader; a pair that fails to encode is dropped silently.
        // HashMap iteration order is not fixed, so the order of pairs can vary between calls.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                if (result.length() != 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), NativeLoader.spu("")));
                result.append('=');
                // String.valueOf turns a null value into the text null instead of failing.
                result.append(URLEncoder.encode(String.valueOf(entry.getValue()), NativeLoader.spu("")));
            } catch (Exception ignored) {
            }
        }
        new StringBuilder(NativeLoader.spu("")).append(params);
        // getBytes uses the platform default charset.
        return result.toString().getBytes();
    }

    @NonNull
    @Override
    public final HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(NativeLoader.spu(""), NetworkUtils.getUserAgent(context));
        headers.put(NativeLoader.spu(""), NativeLoader.spu(""));
        headers.put(NativeLoader.spu(""), NativeLoader.spu(""));
        headers.put(NativeLoader.spu(""), NativeLoader.spu(""));
        return headers;
    }
}
