package com.ads;

/** The name BannerAdFactory and AdViewFactory2 use for CloseableAdPresenter. */
public final class AdPresenterImpl extends CloseableAdPresenter {
    public AdPresenterImpl(AdContext container, CloseableAdLayout adView, AdConfig ad, AdCallback2 callback) {
        super(container, adView, ad, callback);
    }
}
