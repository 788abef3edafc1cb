/*
 * Pairs a ready ad with its load listener, and show hands the ad to that listener's banner through
 * processShow.
 */
package com.ads;

final class PreparedBannerAd implements IAirPushPreparedAd {

    final AdLoadListener holder;
    final Ad ad;

    PreparedBannerAd(AdLoadListener holder, Ad ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void show() {
        holder.banner.processShow(ad);
    }
}
