package com.ads;

import android.content.Context;
import android.view.View;

import static app.shell.NativeLoader.decode;

public final class AdViewFactory extends AdLoader {

    public AdViewFactory(Context context){
        super(context);
    }

    @Override
    protected final View createView(Context context, Ad config) throws AdException {
        if (config.getAdTypeId() == VideoAd.TYPE_ID) {
            VideoAd videoAd = (VideoAd) config;
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            }
            return new VastVideoView(context, videoAd);
        } else if (config.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new InterstitialMraidView(context, (MraidAdData) config);
        } else {
            throw new AdException(decode(""));
        }
    }

    @Override
    protected final AdPresenter createAdView(AdContext context, View view, Ad config, PresenterCallback adListener) throws AdException {
        if (config.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new VideoBannerAd(context, (InterstitialMraidView) view, (MraidAdData) config, adListener);
        } else if (config.getAdTypeId() == VideoAd.TYPE_ID) {
            return new VideoAdController(context, (VideoAdView) view, (VideoAd) config, adListener);
        } else {
            throw new AdException(decode("") + config.getAdTypeId());
        }
    }

    @Override
    protected final AdHandler createRequest() {
        return new AdRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }

    @Override
    protected final Class[] getAdTypes() {
        return new Class[]{MraidAdData.class, VideoAd.class};
    }

}
