/*
 * A VideoView whose measuring ignores the video's own size.
 */
package com.ads;

import android.content.Context;
import android.widget.VideoView;

/** The VAST player's VideoView: it fills its parent rather than keeping the video's aspect ratio. */
final class VastVideoPlayer extends VideoView {
    VastVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes whatever size the parent offers, so an UNSPECIFIED spec
        // gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
