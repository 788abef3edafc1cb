package com.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

/** AdContainer's layout: while it is revealed, it draws only the circle its RevealState holds. */
final class RevealFrameLayout extends FrameLayout {
    final RevealState reveal = new RevealState(this);
    /**
     * One Path is reused for every frame instead of being allocated on each draw.
     */
    private final Path path = new Path();

    RevealFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (this.reveal.radius == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // Saving and restoring keeps the clip from reaching drawing done after the children.
        int saved = canvas.save();
        this.path.reset();
        // The centre must be set whenever the radius is non-null.
        this.path.addCircle(this.reveal.center.x, this.reveal.center.y, this.reveal.radius, Path.Direction.CW);
        canvas.clipPath(this.path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
