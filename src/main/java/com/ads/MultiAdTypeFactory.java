/*
 * Serves five ad kinds from one loader. createView and createPresenter switch on the ad's type id,
 * pairing each type-specific view with a matching presenter, and getAdTypes lists the same five
 * classes. Unknown ids raise an AdException.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class MultiAdTypeFactory extends BaseAdLoader {
    int adType = 0;

    public MultiAdTypeFactory(Context context, int adType) {
        super(context);
        this.adType = adType;
    }

    @Override
    protected final View createView(Context context, Ad adData) throws AdException {
        if(adData.getAdTypeId() == BannerAd.TYPE_ID) {
            return new BannerAdView(context, (BannerAd)adData);
        } else if(adData.getAdTypeId() == TextAdData.TYPE_ID) {
            return new BannerView(context, (TextAdData)adData);
        } else if(adData.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new AdPlacement(context, (MraidAdData)adData);
        } else if(adData.getAdTypeId() == HtmlAdData.TYPE_ID) {
            return new HtmlAdView(context, (HtmlAdData)adData);
        } else if(adData.getAdTypeId() != VideoAd.TYPE_ID) {
            throw new AdException(NativeLoader.spu(""));
        } else {
            VideoAd videoAd = (VideoAd)adData;
            // The video parameters decide which player view is used
            return videoAd.getVideoParams().mode == 0?new VideoAdContainer(context, videoAd):new VastVideoView(context, videoAd);
        }
    }

    @Override
    protected final AdPresenter createPresenter(AdContext adContext, View view, Ad adData, PresenterCallback callback) throws AdException {
        // The video presenter casts the view to VideoAdView, so both VideoAdContainer and
        // VastVideoView must be VideoAdView instances, or this cast throws ClassCastException.
        if(adData.getAdTypeId() == VideoAd.TYPE_ID)
            return new VideoAdController(adContext, (VideoAdView)view, (VideoAd)adData, callback);
        else if(adData.getAdTypeId() == HtmlAdData.TYPE_ID)
            return new BannerPresenter(adContext, (HtmlAdView)view, (HtmlAdData)adData, callback);
        else if(adData.getAdTypeId() == BannerAd.TYPE_ID)
            return new BannerHandle(adContext, (BannerAdView)view, (BannerAd)adData, callback);
        else if(adData.getAdTypeId() == TextAdData.TYPE_ID)
            return new AdHost(adContext, (BannerView)view, (TextAdData)adData, callback);
        else if(adData.getAdTypeId() == MraidAdData.TYPE_ID)
            return new BannerAdProvider(adContext, (AdPlacement)view, (MraidAdData)adData, callback);
        else
            throw new AdException(new StringBuilder(NativeLoader.spu("")).append(adData.getAdTypeId()).toString());
    }

    @Override
    protected final AdHandler createRequest() {
        // Requests for all five kinds go through BannerHttpRequest, which gets this factory plus
        // the AirPush API key and app id.
        return new BannerHttpRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class<? extends Ad>[] getAdTypes() {
        return new Class[]{BannerAd.class, VideoAd.class, TextAdData.class, HtmlAdData.class, MraidAdData.class};
    }
}
