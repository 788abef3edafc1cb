/*
 * Sets the owner's touched flag when a finger first goes down; the flag is never cleared here.
 */
package com.ads;

import android.view.MotionEvent;
import android.view.View;

/** Marks the MRAID view as touched by the user, which lets its links through. */
final class TouchListener implements View.OnTouchListener {
    final MraidView owner;

    TouchListener(MraidView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.touched.set(true);
        }
        // False passes the event on to the view itself, so scrolling and taps still work.
        return false;
    }
}
