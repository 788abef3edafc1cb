/*
 * Holds a loaded ad, and show() passes it to ApBanner.showBanner for the callback's banner.
 */
package com.ads;

final class PreparedAdShow implements IAirPushPreparedAd {
   final BannerLoadCallback owner;
    final Ad ad;

    PreparedAdShow(BannerLoadCallback callback, Ad data) {
        this.owner = callback;
        this.ad = data;
    }

    @Override
    public final void show() {
       ApBanner.showBanner(this.owner.banner, ad);
    }

}
