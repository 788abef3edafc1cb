/*
 * Loads an already-fetched video ad into a container through AdLoader's load. createView checks
 * the type id and picks the player from the video params, and createPresenter wraps that view in a
 * VideoAdController. Both throw AdException for any other type id, with a message made of a prefix
 * and the id. No request is built, and VideoAd is the only ad class offered.
 */
package com.ads;

import android.content.Context;
import android.view.View;

import app.shell.NativeLoader;

/** The video ad loader (type 2): the web player for VideoParams mode 0, the VAST player otherwise. */
public final class NativeVideoAdFactory extends AdLoader {
    public NativeVideoAdFactory(Context context) {
        super(context);
    }

    /** Shows a fetched video ad in the container; the callback hears closed, failed or clicked. */
    public final boolean bind(AdContext container, VideoAd ad, AdCallback callback) {
        // Returns whatever AdLoader's load returns.
        return load(container, ad, callback);
    }

    @Override
    protected final View createView(Context context, Ad adData) throws AdException {
        // The type-id check guards the cast below.
        if (adData.getAdTypeId() != VideoAd.TYPE_ID) {
            throw new AdException(NativeLoader.spu("") + adData.getAdTypeId());
        }
        VideoAd videoAd = (VideoAd) adData;
        // Mode 0 gives VideoAdContainer, and any other mode, such as 1, gives VastVideoView.
        return videoAd.getVideoParams().mode == 0 ? new VideoAdContainer(context, videoAd) : new VastVideoView(context, videoAd);
    }

    @Override
    protected final AdPresenter createPresenter(AdContext adContext, View view, Ad adData, PresenterCallback callback) throws AdException {
        if (adData.getAdTypeId() != VideoAd.TYPE_ID) {
            throw new AdException(NativeLoader.spu("") + adData.getAdTypeId());
        }
        // This cast needs the view made by createView to implement VideoAdView.
        return new VideoAdController(adContext, (VideoAdView) view, (VideoAd) adData, callback);
    }

    // This loader shows ads that were fetched elsewhere; it sends no request of its own.
    @Override
    protected final AdHandler createRequest() {
        return null;
    }

    @Override
    protected final Class<? extends Ad>[] getAdTypes() {
        // A generic array can't be created directly, so a raw Class array is returned.
        return new Class[]{VideoAd.class};
    }
}
