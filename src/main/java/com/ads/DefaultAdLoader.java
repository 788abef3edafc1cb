package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class DefaultAdLoader extends AdLoader {
    public DefaultAdLoader(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context, Ad type) throws AdException {
        if (type.getAdTypeId() == 6) {
            return new AdWebView(context);
        } else if (type.getAdTypeId() == 2) {
            VideoAd videoAd = (VideoAd) type;
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            } else {
                return new VastVideoView(context, videoAd);
            }
        } else if (type.getAdTypeId() == 7) {
            return new CloseableAdLayout(context);
        } else if (type.getAdTypeId() == 9) {
            return new HtmlBannerView(context, (HtmlBannerAdData) type);
        } else if (type.getAdTypeId() == 8) {
            return new InterstitialMraidView(context, (MraidAdData) type);
        } else if (type.getAdTypeId() == 1) {
            return new BannerAdView(context, (BannerAd) type);
        } else if (type.getAdTypeId() == 3) {
            return new BannerView(context, (TextAdData) type);
        } else if (type.getAdTypeId() == 8) {
            return new AdPlacement(context, (MraidAdData) type);
        } else if (type.getAdTypeId() == 5) {
            return new HtmlAdView(context, (HtmlAdData) type);
        } else if (type.getAdTypeId() == 2) {
            VideoAd videoAd = (VideoAd) type;
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            } else {
                return new VastVideoView(context, videoAd);
            }
        } else {
            throw new AdException(NativeLoader.spu(""));
        }
    }

    @Override
    public final AdPresenter createAdView(AdContext request, View view,
                                          Ad type, PresenterCallback callback) throws AdException {
        if (type.getAdTypeId() == 6) {
            return new NativeAdAdapter(request, (AdWebView) view, (AdModel) type, callback);
        } else if (type.getAdTypeId() == 2) {
            return new VideoAdController(request, (VideoAdView) view, (VideoAd) type, callback);
        } else if (type.getAdTypeId() == 7) {
            return new CloseableAdPresenter(request, (CloseableAdLayout) view, (CloseableAdData) type, callback);
        } else if (type.getAdTypeId() == 9) {
            return new NativeAdHandle(request, (HtmlBannerView) view, (HtmlBannerAdData) type, callback);
        } else if (type.getAdTypeId() == 8) {
            return new VideoBannerAd(request, (InterstitialMraidView) view, (MraidAdData) type, callback);
        } else if (type.getAdTypeId() == 2) {
            return new VideoAdController(request, (VideoAdView) view, (VideoAd) type, callback);
        } else if (type.getAdTypeId() == 5) {
            return new BannerPresenter(request, (HtmlAdView) view, (HtmlAdData) type, callback);
        } else if (type.getAdTypeId() == 1) {
            return new BannerHandle(request, (BannerAdView) view, (BannerAd) type, callback);
        } else if (type.getAdTypeId() == 3) {
            return new AdHost(request, (BannerView) view, (TextAdData) type, callback);
        } else if (type.getAdTypeId() == 8) {
            return new BannerAdProvider(request, (AdPlacement) view, (MraidAdData) type, callback);
        } else {
            throw new AdException(NativeLoader.spu("") + type.getAdTypeId());
        }
    }

    @Override
    public final AdHandler createRequest() {
        return new ConfigRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    public final Class[] getAdTypes() {
        return new Class[]{AdModel.class, VideoAd.class, HtmlBannerAdData.class, CloseableAdData.class, MraidAdData.class, BannerAd.class, VideoAd.class, TextAdData.class, HtmlAdData.class, MraidAdData.class};
    }
}
