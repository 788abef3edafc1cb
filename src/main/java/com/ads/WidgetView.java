/*
 * An ImageView that reports to its owner where a tap ended, in screen coordinates.
 */
package com.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/** The floating widget. Its art is missing: it shows one plain round placeholder image (widget.png), image 0. */
final class WidgetView extends ImageView {
    static final int COLOUR = 0xFF1E6FD9;
    final AdDismisser owner;

    WidgetView(Context context, AdDismisser owner) {
        super(context);
        this.owner = owner;
        // widget.png is looked up relative to this class's package on the classpath.
        setImageBitmap(BitmapFactory.decodeStream(WidgetView.class.getResourceAsStream("widget.png")));
    }

    final int getCurrentImageId() {
        return 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.onTouched(new PointF(event.getRawX(), event.getRawY()));
        }
        // Returning true claims the gesture from ACTION_DOWN on, which is what lets ACTION_UP
        // arrive here.
        return true;
    }
}
