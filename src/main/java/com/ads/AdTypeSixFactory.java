/*
 * Follows the same pattern for AdModel ads, pairing an AdWebView with a NativeAdAdapter. Requests
 * go through AdTypeSixRequest, and any other type id is rejected with an AdException.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class AdTypeSixFactory extends AdLoader {
    public AdTypeSixFactory(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, Ad adData) throws AdException {
        if(adData.getAdTypeId() != AdModel.TYPE_ID) {
            throw new AdException(NativeLoader.spu(""));
        }
        // The view is built from the context alone, and the ad data is handed to NativeAdAdapter
        // instead.
        return new AdWebView(context);
    }

    @Override
    protected final AdPresenter createPresenter(AdContext adContext, View view, Ad adData, PresenterCallback callback) throws AdException {
        if(adData.getAdTypeId() != AdModel.TYPE_ID)
            throw new AdException(new StringBuilder(NativeLoader.spu("")).append(adData.getAdTypeId()).toString());
        return new NativeAdAdapter(adContext, (AdWebView)view, (AdModel)adData, callback);
    }

    @Override
    protected final AdHandler createRequest() {
        // The request keeps a reference to this factory along with the AirPush API key and app id.
        return new AdTypeSixRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends Ad>[] getAdTypes() {
        return new Class[]{AdModel.class};
    }
}
