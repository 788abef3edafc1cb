/*
 * Callbacks a floating widget sends when it is dismissed or tapped.
 */
package com.ads;

import android.graphics.PointF;

interface WidgetListener {
    void onDismissed();

    /** The widget was tapped at this screen point; the colour is the widget's. */
    void onTouched(PointF point, int colour);
}
