/*
 * Maps an ad's type id to the view and presenter that show it, as the concrete factory behind
 * AdLoader. createView picks a view for video or MRAID data, and createPresenter casts the view it
 * receives back to the matching view type, so it must be given the view createView made for the
 * same ad. Any other type id raises AdException in both methods. createRequest builds the request
 * with the app's key and id, and getAdTypes lists the two data classes this loader handles.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import static app.shell.NativeLoader.decode;

public final class AdViewFactory extends AdLoader {

    public AdViewFactory(Context context){
        super(context);
    }

    @Override
    protected final View createView(Context context, Ad ad) throws AdException {
        if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            VideoAd videoAd = (VideoAd) ad;
            // Video mode 0 gets a container view, and any other mode value gets a VAST view.
            if (videoAd.getVideoParams().mode == 0) {
                return new VideoAdContainer(context, videoAd);
            }
            return new VastVideoView(context, videoAd);
        } else if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new InterstitialMraidView(context, (MraidAdData) ad);
        } else {
            throw new AdException(decode(""));
        }
    }

    @Override
    protected final AdPresenter createPresenter(AdContext container, View view, Ad ad, PresenterCallback callback) throws AdException {
        if (ad.getAdTypeId() == MraidAdData.TYPE_ID) {
            return new VideoBannerAd(container, (InterstitialMraidView) view, (MraidAdData) ad, callback);
        } else if (ad.getAdTypeId() == VideoAd.TYPE_ID) {
            // The cast to VideoAdView holds only if the view created for this video ad is of that
            // type.
            return new VideoAdController(container, (VideoAdView) view, (VideoAd) ad, callback);
        } else {
            // The message ends with the unexpected type id.
            throw new AdException(decode("") + ad.getAdTypeId());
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
