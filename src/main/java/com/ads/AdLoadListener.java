/*
 * Forwards ad fetch results for an Ap360Banner: without a registered listener a loaded ad is shown
 * at once, otherwise it is wrapped as a PreparedBannerAd so the listener decides when to show it.
 */
package com.ads;

final class AdLoadListener implements AdFetchListener {
    final Ap360Banner banner;

    AdLoadListener(final Ap360Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onDelayed(AdDelay data) {
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        if (this.banner.listener == null) {
            this.banner.processShow(ad);
            return;
        }
        this.banner.listener.onLoaded(new PreparedBannerAd(this, ad));
    }

    @Override
    public final void onError(final Exception ex) {
        // Errors are dropped when no listener is set, and only the exception message, which may be
        // null, is passed on.
        if (this.banner.listener != null) {
            this.banner.listener.onFailed(ex.getMessage());
        }
    }
}
