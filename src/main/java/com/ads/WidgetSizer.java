/*
 * Adds a view to the window manager as a translucent panel pinned to the bottom end corner.
 */
package com.ads;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/** Floats the widget over its activity, sized as a share of the display. */
final class WidgetSizer {
    final WindowManager windowManager;
    final Point size = new Point();
    int heightPercent;
    int widthPercent;

    WidgetSizer(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    final void bind(View view) {
        // Both percents start at 0 and must be set before bind. For example, 30 percent of a 1080
        // px width is 1080 * 30 / 100 = 324 px. Not being focusable sends key input to the
        // activity behind and lets touches outside the view pass through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                DisplayInfo.getDisplayWidth(this.windowManager) * this.widthPercent / 100,
                DisplayInfo.getDisplayHeight(this.windowManager) * this.heightPercent / 100,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        this.windowManager.addView(view, params);
    }
}
