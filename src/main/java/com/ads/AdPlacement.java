/*
 * An MraidAdView for inline banners; setListener wraps the caller's listener in a
 * PlacementListener before handing it to the base view.
 */
package com.ads;

import android.content.Context;

/** The inline MRAID banner. */
public class AdPlacement extends MraidAdView {

    public AdPlacement(Context context, MraidAdData adData) {
        super(context, adData);
    }

    public final void setListener(MraidBannerListener listener) {
        super.setListener(new PlacementListener(this, listener));
    }
}
