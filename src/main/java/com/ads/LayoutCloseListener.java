/*
 * Turns a click on its view into onClosed on the CloseableAdLayout's listener, which must be set
 * before any click.
 */
package com.ads;

import android.view.View;

final class LayoutCloseListener implements View.OnClickListener {
    final CloseableAdLayout layout;

    LayoutCloseListener(CloseableAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.listener.onClosed();
    }
}
