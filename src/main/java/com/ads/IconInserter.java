/*
 * Re-enables the presenter's ad view and overlays a 25dp square clickable icon at its top-right
 * corner, with a 3dp margin; if building the icon throws, the view stays enabled but gets no icon.
 */
package com.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

final class IconInserter implements Runnable {

    IconInserter(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        HtmlAdView adView = this.presenter.adView;
        adView.setEnabled(true);
        try {
            float density = adView.getResources().getDisplayMetrics().density;
            // Converts 25dp to pixels and truncates, so a density of 2.0 gives 50 px.
            int size = (int) (density * 25F);
            ImageView imageView = new ImageView(adView.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            // Lines the icon's right edge up with the web view's right edge, which relies on the
            // web view having an id.
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, adView.webView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            int topMargin = ViewUtils.dipToPxRounded(adView.getContext(), 3);
            int rightMargin = ViewUtils.dipToPxRounded(adView.getContext(), 3);
            layoutParams.setMargins(0, topMargin, rightMargin, 0);
            imageView.setLayoutParams(layoutParams);
            // The bitmap comes from decoding the base64 string returned by NativeLoader.spu.
            imageView.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
            imageView.setPadding(0, 0, 0, 0);
            imageView.setOnClickListener(new IconClickListener(adView));
            adView.addView(imageView);
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    final BannerPresenter presenter;
}
