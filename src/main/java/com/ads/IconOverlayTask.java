/*
 * Re-enables the handle's ad view, then adds a small square clickable image at the top of the
 * view, right-aligned with the anchor view; any failure while building the image is swallowed.
 */
package com.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

final class IconOverlayTask implements Runnable {
    final BannerHandle host;

    IconOverlayTask(BannerHandle host){
        this.host=host;
    }

    @Override
    public final void run() {
        // Done before the try block, so the view is enabled even when the icon cannot be built.
        host.adView.setEnabled(true);
        try {
            // Converts 30 dp to pixels; at density 2.0 this is 60 px a side.
            int sizePx = (int) (host.adView.getResources().getDisplayMetrics().density * 30.0F);
            ImageView icon = new ImageView(host.adView.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sizePx, sizePx);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, host.adView.anchorView.getId());
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            icon.setLayoutParams(lp);
            icon.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
            icon.setPadding(0, 0, 0, 0);
            icon.setOnClickListener(new IconClickListener(host.adView));
            host.adView.addView(icon);

        } catch (Exception e) {
            // the icon is optional; the banner stays usable without it
        }
    }


}
