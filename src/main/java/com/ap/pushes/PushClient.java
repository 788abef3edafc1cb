/*
 * An AdFetcher that names the three push message classes it accepts and builds a fresh PushRequest
 * for each request, using AirPush's key and app id.
 */
package com.ap.pushes;

import android.content.Context;

import com.ads.Ad;
import com.ads.AdFetcher;
import com.ads.AdHandler;
import com.ads.AirPush;

/**
 * Fetches a push notification: a {@link PushRequest} answered by one of the three message types.
 */
public class PushClient extends AdFetcher {

    public PushClient(Context context) {
        super(context);
    }

    @Override
    protected Class<? extends Ad>[] getAdTypes() {
        return new Class[]{BigPictureMessage.class, BannerNotificationMessage.class, ImageMessage.class};
    }

    @Override
    protected AdHandler createRequest() {
        return new PushRequest(this, context, AirPush.getApiKey(), AirPush.getAppId());
    }
}
