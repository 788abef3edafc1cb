package com.ads;

final class PreparedAdShow implements IAirPushPreparedAd {
   final BannerLoadCallback owner;
    final AdData3 ad;

    PreparedAdShow(BannerLoadCallback callback, AdData3 data) {
        this.owner = callback;
        this.ad = data;
    }

    @Override
    public final void show() {
       ApBanner.showBanner(this.owner.banner, ad);
    }

}
