package com.ap.pushes;

import android.content.Context;

import com.ads.AirPush;
import com.ads.DeviceInfoCollector;
import com.ads.DisplayInfo;
import com.ads.PageEntry;

import app.shell.NativeLoader;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class PushRequestBuilder {
    private final String firstConstant = NativeLoader.decode("");
    private final String secondConstant = NativeLoader.decode("");
    private final String thirdConstant = NativeLoader.decode("");
    private final String fourthConstant = NativeLoader.decode("");
    private final String fifthConstant = NativeLoader.decode("");
    private final String sixthConstant = NativeLoader.decode("");
    private final String seventhConstant = NativeLoader.decode("");
    private final String eighthConstant = NativeLoader.decode("");
    private final String ninthConstant = NativeLoader.decode("");

    private PushMessage ad;

    public PushRequestBuilder(PushMessage ad) {
        this.ad = ad;
    }

    final PageEntry buildRequest(Context context, String nid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(NativeLoader.decode(""), DisplayInfo.getDeviceFlags(context).toString());
        try {
            params.putAll(DeviceInfoCollector.collectParams(context, AirPush.getApiKey(), AirPush.getAppId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put(NativeLoader.decode(""), NativeLoader.decode(""));
        params.put(NativeLoader.decode(""), NativeLoader.decode(""));
        params.put(NativeLoader.decode(""), nid);
        params.put(NativeLoader.decode(""), ad.getCampaignId());
        params.put(NativeLoader.decode(""), ad.getCreativeId());
        StringBuilder body = new StringBuilder();

        for (Map.Entry<String, Object> pair : params.entrySet()) {
            try {
                if (body.length() != 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getKey(), NativeLoader.decode("")))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(pair.getValue()), NativeLoader.decode("")));
            } catch (Exception ignored) {

            }
        }

        StringBuilder url = new StringBuilder(NativeLoader.decode(""));
        url.append(params.toString());
        return PageEntry.forUrlAndBody(NativeLoader.decode(""), body.toString().getBytes());
    }
}
