/*
 * Concrete loader that maps each ad's type id to a matching view class and presenter class, and
 * fetches with a ConfigRequest built from the static API key and app id. AdLoader.load calls
 * createView and then createPresenter for the same ad, so the view each branch returns must be the
 * class that the presenter branch for that id casts to. Any id not listed raises AdException.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class DefaultAdLoader extends AdLoader {
    public DefaultAdLoader(Context context) {
        super(context);
    }

    @Override
    public final View createView(Context context, Ad ad) throws AdException {
        if (ad.getAdTypeId() == AdModel.TYPE_ID) {
            return new AdWebView(context);
        } else if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            VideoAd videoAd = (VideoAd) ad;
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            } else {
                return new VastVideoView(context, videoAd);
            }
        } else if (ad.getAdTypeId() == CloseableAdData.TYPE_ID) {
            return new CloseableAdLayout(context);
        } else if (ad.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            return new HtmlBannerView(context, (HtmlBannerAdData) ad);
        } else if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new InterstitialMraidView(context, (MraidAdData) ad);
        } else if (ad.getAdTypeId() == BannerAd.TYPE_ID) {
            return new BannerAdView(context, (BannerAd) ad);
        } else if (ad.getAdTypeId() == TextAdData.TYPE_ID) {
            return new BannerView(context, (TextAdData) ad);
        } else if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new AdPlacement(context, (MraidAdData) ad);
        } else if (ad.getAdTypeId() == HtmlAdData.TYPE_ID) {
            return new HtmlAdView(context, (HtmlAdData) ad);
        } else if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            VideoAd videoAd = (VideoAd) ad;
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
    public final AdPresenter createPresenter(AdContext container, View view,
                                          Ad ad, PresenterCallback callback) throws AdException {
        if (ad.getAdTypeId() == AdModel.TYPE_ID) {
            return new NativeAdAdapter(container, (AdWebView) view, (AdModel) ad, callback);
        } else if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            return new VideoAdController(container, (VideoAdView) view, (VideoAd) ad, callback);
        } else if (ad.getAdTypeId() == CloseableAdData.TYPE_ID) {
            return new CloseableAdPresenter(container, (CloseableAdLayout) view, (CloseableAdData) ad, callback);
        } else if (ad.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
            return new NativeAdHandle(container, (HtmlBannerView) view, (HtmlBannerAdData) ad, callback);
        } else if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new VideoBannerAd(container, (InterstitialMraidView) view, (MraidAdData) ad, callback);
        } else if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            return new VideoAdController(container, (VideoAdView) view, (VideoAd) ad, callback);
        } else if (ad.getAdTypeId() == HtmlAdData.TYPE_ID) {
            return new BannerPresenter(container, (HtmlAdView) view, (HtmlAdData) ad, callback);
        } else if (ad.getAdTypeId() == BannerAd.TYPE_ID) {
            return new BannerHandle(container, (BannerAdView) view, (BannerAd) ad, callback);
        } else if (ad.getAdTypeId() == TextAdData.TYPE_ID) {
            return new AdHost(container, (BannerView) view, (TextAdData) ad, callback);
        } else if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new BannerAdProvider(container, (AdPlacement) view, (MraidAdData) ad, callback);
        } else {
            // The message ends with the unmatched type id.
            throw new AdException(NativeLoader.spu("") + ad.getAdTypeId());
        }
    }

    @Override
    public final AdHandler createRequest() {
        // Passes this loader into the request along with the context.
        return new ConfigRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    public final Class[] getAdTypes() {
        return new Class[]{AdModel.class, VideoAd.class, HtmlBannerAdData.class, CloseableAdData.class, MraidAdData.class, BannerAd.class, VideoAd.class, TextAdData.class, HtmlAdData.class, MraidAdData.class};
    }
}
