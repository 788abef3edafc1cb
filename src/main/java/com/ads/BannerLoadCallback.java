/*
 * Routes fetch results for an ApBanner. With no listener, a loaded ad is shown straight away;
 * otherwise the listener gets a PreparedAdShow wrapping this callback and the ad. Errors reach
 * only a listener, and delays are ignored.
 */
package com.ads;

final class BannerLoadCallback implements AdFetchListener {
    final ApBanner banner;

    BannerLoadCallback(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onDelayed(AdDelay delay) {
    }

    @Override
    public final void onAdLoaded(Ad adData) {
        if (this.banner.adListener == null) {
            ApBanner.showBanner(this.banner, adData);
        } else {
            this.banner.adListener.onLoaded(new PreparedAdShow(this, adData));
        }
    }

    @Override
    public final void onError(Exception exc) {
        if (this.banner.adListener != null) {
            this.banner.adListener.onFailed(exc.getMessage());
        }
    }
}
