package com.ads;

import android.view.View;

final class CloseClickListener3 implements View.OnClickListener {
    final CloseableAdLayout layout;

    CloseClickListener3(CloseableAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.listener.onClosed();
    }
}
