/*
 * A banner view that holds an AdChoiceLayout. load() sets up a MultiAdTypeFactory with the
 * requested size and fetches through BannerLoadCallback, and showBanner() later renders the
 * fetched ad into the layout through that same loader.
 */
package com.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner an app places in its layout: load() fetches an ad of width x height dp (0 x 0: any size) and shows it. */
public final class ApBanner extends FrameLayout {
    final AdChoiceLayout layout;
    private final int bannerWidth;
    private final int bannerHeight;
    ApAdListener adListener;
    MultiAdTypeFactory loader;

    public ApBanner(Context context, int width, int height) {
        super(context);
        this.bannerWidth = width;
        this.bannerHeight = height;
        this.layout = new AdChoiceLayout(context);
        addView(this.layout);
    }

    /** Without a listener, a loaded ad shows at once. */
    public void setAdListener(ApAdListener listener) {
        this.adListener = listener;
    }

    public void load() {
        // Each load makes a new loader, so a second call replaces the one that showBanner() will
        // use.
        this.loader = new MultiAdTypeFactory(getContext(), 0);
        this.loader.width = this.bannerWidth;
        this.loader.height = this.bannerHeight;
        this.loader.fetch(new BannerLoadCallback(this));
    }

    static void showBanner(ApBanner banner, Ad ad) {
        // The null loader means a close is not passed back to any loader.
        banner.loader.load(banner.layout, ad, new BannerShowCallback(banner.adListener, null));
    }
}
