/*
 * Maps each ad type this banner accepts to its view and presenter. createView and createPresenter
 * test getAdTypeId against the same TYPE_ID chain, so each view reaches the presenter that casts
 * to its class. getAdTypes lists the classes that AdSession.resolveTypes turns into parsers.
 * createRequest builds the request from AirPush's key and app id.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

public final class Ap360BannerLoader extends AdLoader {
    public Ap360BannerLoader(Context context) {
        super(context);
    }

    @Override
    protected final View createView(Context context, Ad adData) throws AdException {
        if (adData.getAdTypeId() != AdModel.TYPE_ID) {
            if (adData.getAdTypeId() == VideoAd.TYPE_ID) {
                VideoAd video = (VideoAd) adData;
                // Video mode 0 gets a VideoAdContainer and any other mode a VastVideoView;
                // createPresenter casts either one to VideoAdView.
                return video
                        .getVideoParams().mode == 0 ? new VideoAdContainer(context, video) : new VastVideoView(context, video);
            } else if (adData.getAdTypeId() == CloseableAdData.TYPE_ID) {
                // This view is built without the ad data, unlike the others.
                return new CloseableAdLayout(context);
            } else if (adData.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
                return new HtmlBannerView(context, (HtmlBannerAdData) adData);
            } else if (adData.getAdTypeId() != MraidAdData.TYPE_ID) {
                // A type outside the five listed throws, so it never gets a view.
                throw new AdException(NativeLoader.spu(""));
            } else {
                return new InterstitialMraidView(context, (MraidAdData) adData);
            }
        } else {
            return new AdWebView(context);
        }
    }

    @Override
    protected final AdPresenter createPresenter(AdContext adContext, View view, Ad adData, PresenterCallback callback) throws AdException {
        if (adData.getAdTypeId() != AdModel.TYPE_ID) {
            if (adData.getAdTypeId() == VideoAd.TYPE_ID) {
                return new VideoAdController(adContext, (VideoAdView) view, (VideoAd) adData, callback);
            } else if (adData.getAdTypeId() == CloseableAdData.TYPE_ID) {
                return new CloseableAdPresenter(adContext, (CloseableAdLayout) view, (CloseableAdData) adData, callback);
            } else if (adData.getAdTypeId() == HtmlBannerAdData.TYPE_ID) {
                return new NativeAdHandle(adContext, (HtmlBannerView) view, (HtmlBannerAdData) adData, callback);
            } else if (adData.getAdTypeId() != MraidAdData.TYPE_ID) {
                // Here the unknown type id is appended to the message text.
                throw new AdException(new StringBuilder(NativeLoader.spu("")).append(adData.getAdTypeId()).toString());
            } else {
                return new VideoBannerAd(adContext, (InterstitialMraidView) view, (MraidAdData) adData, callback);
            }
        } else {
            return new NativeAdAdapter(adContext, (AdWebView) view, (AdModel) adData, callback);
        }
    }

    @Override
    protected final ReportRequest createRequest() {
        // Reads AirPush's static fields, so AirPush.init must run before a request is built, or
        // the key and app id are null.
        return new ReportRequest(this, this.context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class[] getAdTypes() {
        // resolveTypes keeps the parsers in the order of this list.
        return new Class[]{AdModel.class, VideoAd.class, HtmlBannerAdData.class, CloseableAdData.class, MraidAdData.class};
    }
}
