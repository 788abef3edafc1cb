package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.MotionEvent;
import android.widget.ImageView;

/** The floating widget. Its art is missing: it shows one plain round placeholder, image 0. */
final class WidgetView extends ImageView {
    static final int COLOUR = Color.DKGRAY;
    final AdDismisser owner;

    WidgetView(Context context, AdDismisser owner) {
        super(context);
        this.owner = owner;
        ShapeDrawable placeholder = new ShapeDrawable(new OvalShape());
        placeholder.getPaint().setColor(COLOUR);
        setImageDrawable(placeholder);
    }

    final int getCurrentImageId() {
        return 0;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.onTouched(new PointF(event.getRawX(), event.getRawY()));
        }
        return true;
    }
}
