/*
 * Enables the owner's banner, then attaches a 30dp square image pinned to the banner's top-right
 * corner, with a BannerViewCloseListener for that banner handling its clicks.
 */
package com.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

/**
 * Enables the owner's banner and adds a square close button to its top-right corner.
 */
final class CloseButtonInstaller implements Runnable {

    final AdHost owner;

    CloseButtonInstaller(AdHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The banner is read from the owner when the task runs, not when it is constructed.
        final BannerView banner = owner.adView;
        banner.setEnabled(true);
        // Enabling happens before this block, so the banner stays enabled even if building the
        // button throws and the exception is swallowed.
        try {
            float density = banner.getResources().getDisplayMetrics().density;
            // The cast truncates: density 2.0 gives 60 px, while density 1.33 gives 39.9 and so 39
            // px.
            int size = (int) (density * 30.0f);

            ImageView close = new ImageView(banner.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            close.setLayoutParams(lp);

            close.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
            close.setPadding(0, 0, 0, 0);
            close.setOnClickListener(new BannerViewCloseListener(banner));

            // Adding it last puts it after the existing children, so it is drawn above them.
            banner.addView(close);
        } catch (Exception ignored) {
        }
    }
}
