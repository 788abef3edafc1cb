package com.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

final class IconInserter implements Runnable {

    IconInserter(BannerPresenter holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        HtmlAdView adview = this.holder.adView;
        adview.setEnabled(true);
        try {
            float density = adview.getResources().getDisplayMetrics().density;
            int i = (int) (density * 25F);
            ImageView imageView = new ImageView(adview.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, adview.webView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            int j = ViewUtils.dipToPxRounded(adview.getContext(), 3);
            int k = ViewUtils.dipToPxRounded(adview.getContext(), 3);
            layoutParams.setMargins(0, j, k, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
            imageView.setPadding(0, 0, 0, 0);
            imageView.setOnClickListener(new IconClickListener(adview));
            adview.addView(imageView);
            return;
        }
        catch (Exception icon) {
            return;
        }
    }

    final BannerPresenter holder;
}
