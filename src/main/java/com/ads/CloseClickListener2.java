package com.ads;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final BannerView banner;

    CloseClickListener2(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        this.banner.closeListener.run();
    }
}
