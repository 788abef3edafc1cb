package com.ads;

import android.graphics.Point;
import android.view.View;

/** The circle that RevealFrameLayout shows of itself: its centre and radius (null: the whole layout). */
final class RevealState {
    final View view;
    Point center;
    Float radius;

    RevealState(View view) {
        this.view = view;
    }
}
