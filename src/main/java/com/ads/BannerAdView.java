/*
 * An image banner view, sized from the ad in dp, centred horizontally, with the image filling it.
 * A click reaches the BannerListener as a UrlEvent for the ad's URL. The view starts disabled, so
 * taps do nothing until its presenter enables it.
 */
package com.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Type 1: the banner's image on its background colour, width x height dp; a tap opens the banner's URL. */
public final class BannerAdView extends RelativeLayout implements View.OnClickListener {
    final BannerAd ad;
    View anchorView;
    BannerListener listener;

    public BannerAdView(Context context, BannerAd ad) {
        super(context);
        this.ad = ad;
        // The ad's width and height are in dp and are converted to pixels for the layout.
        LayoutParams layoutParams = new LayoutParams(ViewUtils.dipToPxRounded(context, ad.getWidth()), ViewUtils.dipToPxRounded(context, ad.getHeight()));
        layoutParams.addRule(CENTER_HORIZONTAL);
        setLayoutParams(layoutParams);
        setBackgroundColor(ad.getBannerBackgroundColor());

        ImageView image = new ImageView(context);
        image.setId(ViewUtils.generateViewId());
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.addRule(CENTER_IN_PARENT, TRUE);
        image.setLayoutParams(imageParams);
        image.setImageBitmap(ad.getImage());
        addView(image);
        anchorView = image;

        setOnClickListener(this);
        // A disabled view ignores clicks; BannerHandle enables it after the clickable delay.
        setEnabled(false);
    }

    public final void setListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener, a click is dropped.
        if (listener != null) {
            listener.onClick(new UrlEvent(ad.getUrl()));
        }
    }
}
