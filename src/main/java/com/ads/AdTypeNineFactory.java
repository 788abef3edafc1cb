/*
 * Builds HTML banner ads for the AdLoader base class. createView and createPresenter each accept
 * only HtmlBannerAdData and reject any other type id with an AdException. Accepted ads get an
 * HtmlBannerView paired with a NativeAdHandle.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class AdTypeNineFactory extends AdLoader {
    public AdTypeNineFactory(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, Ad adData) throws AdException {
        if(adData.getAdTypeId() != HtmlBannerAdData.TYPE_ID) {
            throw new AdException(NativeLoader.spu(""));
        }
        return new HtmlBannerView(context, (HtmlBannerAdData)adData);
    }

    @Override
    protected final AdPresenter createPresenter(AdContext adContext, View view, Ad adData, PresenterCallback callback) throws AdException {
        // The presenter step checks the type again on its own, and its error text has the rejected
        // type id appended.
        if(adData.getAdTypeId() != HtmlBannerAdData.TYPE_ID)
            throw new AdException(new StringBuilder(NativeLoader.spu("")).append(adData.getAdTypeId()).toString());
        // view must be the HtmlBannerView built by createView, or this cast throws.
        return new NativeAdHandle(adContext, (HtmlBannerView)view, (HtmlBannerAdData)adData, callback);
    }

    @Override
    protected final AdHandler createRequest() {
        return new UrlRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class[] getAdTypes() {
        return new Class[]{HtmlBannerAdData.class};
    }
}
