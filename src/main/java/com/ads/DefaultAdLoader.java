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
        if (type.getAdTypeId() == AdModel.TYPE_ID) {
            return new AdWebView(context);
        } else if (type.getAdTypeId() == VideoAd.TYPE_ID) {
            VideoAd videoAd = (VideoAd) type;
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            } else {
                return new VastVideoView(context, videoAd);
            }
        } else if (type.getAdTypeId() == CloseableAdData.TYPE_ID) {
            return new CloseableAdLayout(context);
        } else if (type.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            return new HtmlBannerView(context, (HtmlBannerAdData) type);
        } else if (type.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new InterstitialMraidView(context, (MraidAdData) type);
        } else if (type.getAdTypeId() == BannerAd.TYPE_ID) {
            return new BannerAdView(context, (BannerAd) type);
        } else if (type.getAdTypeId() == TextAdData.TYPE_ID) {
            return new BannerView(context, (TextAdData) type);
        } else if (type.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new AdPlacement(context, (MraidAdData) type);
        } else if (type.getAdTypeId() == HtmlAdData.TYPE_ID) {
            return new HtmlAdView(context, (HtmlAdData) type);
        } else if (type.getAdTypeId() == VideoAd.TYPE_ID) {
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
        if (type.getAdTypeId() == AdModel.TYPE_ID) {
            return new NativeAdAdapter(request, (AdWebView) view, (AdModel) type, callback);
        } else if (type.getAdTypeId() == VideoAd.TYPE_ID) {
            return new VideoAdController(request, (VideoAdView) view, (VideoAd) type, callback);
        } else if (type.getAdTypeId() == CloseableAdData.TYPE_ID) {
            return new CloseableAdPresenter(request, (CloseableAdLayout) view, (CloseableAdData) type, callback);
        } else if (type.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            return new NativeAdHandle(request, (HtmlBannerView) view, (HtmlBannerAdData) type, callback);
        } else if (type.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new VideoBannerAd(request, (InterstitialMraidView) view, (MraidAdData) type, callback);
        } else if (type.getAdTypeId() == VideoAd.TYPE_ID) {
            return new VideoAdController(request, (VideoAdView) view, (VideoAd) type, callback);
        } else if (type.getAdTypeId() == HtmlAdData.TYPE_ID) {
            return new BannerPresenter(request, (HtmlAdView) view, (HtmlAdData) type, callback);
        } else if (type.getAdTypeId() == BannerAd.TYPE_ID) {
            return new BannerHandle(request, (BannerAdView) view, (BannerAd) type, callback);
        } else if (type.getAdTypeId() == TextAdData.TYPE_ID) {
            return new AdHost(request, (BannerView) view, (TextAdData) type, callback);
        } else if (type.getAdTypeId() == MraidAdData.TYPE_ID) {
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
