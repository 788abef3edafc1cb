package com.ads;

final class PreparedBannerAd implements IAirPushPreparedAd {

    final AdLoadListener holder;
    final AdData3 ad;

    PreparedBannerAd(AdLoadListener holder, AdData3 ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public final void show() {
        holder.banner.processShow(ad);
    }
}
