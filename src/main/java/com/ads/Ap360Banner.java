/*
 * A FrameLayout holding one AdChoiceLayout. load makes a new Ap360BannerLoader and fetches through
 * an AdLoadListener. processShow then has that loader put the ad into the layout and report
 * through BannerShowCallback.
 */
package com.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A view an app places in its layout for the large ad types (overlay, page, HTML, MRAID, video): load() fetches one and shows it. */
public final class Ap360Banner extends FrameLayout {
    final AdChoiceLayout layout;
    ApAdListener listener;
    Ap360BannerLoader loader;

    public Ap360Banner(Context context) {
        super(context);
        this.layout = new AdChoiceLayout(context);
        addView(this.layout);
    }

    /** Without a listener, a loaded ad shows at once. */
    public void setListener(ApAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        this.loader = new Ap360BannerLoader(getContext());
        this.loader.fetch(new AdLoadListener(this));
    }

    final void processShow(Ad ad) {
        // load must run first; before it the loader is null and this throws NullPointerException.
        this.loader.load(this.layout, ad, new BannerShowCallback(this.listener, this.loader));
    }
}
