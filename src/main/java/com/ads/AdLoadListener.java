package com.ads;

final class AdLoadListener implements AdFetchListener {
    final Ap360Banner banner;

    AdLoadListener(final Ap360Banner ap360Banner) {
        this.banner = ap360Banner;
    }

    @Override
    public final void onDelayed(AdDelay data) {
    }

    @Override
    public final void onAdLoaded(final Ad adData) {
        if (this.banner.listener == null) {
            this.banner.processShow(adData);
            return;
        }
        this.banner.listener.onLoaded(new PreparedBannerAd(this, adData));
    }

    @Override
    public final void onError(final Exception ex) {
        if (this.banner.listener != null) {
            this.banner.listener.onFailed(ex.getMessage());
        }
    }
}
