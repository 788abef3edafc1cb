/*
 * Builds a layout that holds a ContentWebView and a small close image pinned to its top right
 * corner; a click on the image goes to a LayoutCloseListener built with this layout. The listener
 * set here is kept on the layout and also passed to the web view.
 */
package com.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shell.NativeLoader;

public final class CloseableAdLayout extends RelativeLayout {

    ContentWebView contentView;

    /**
     * Null until setListener is called; the same object is given to contentView.
     */
    AdListener listener;

    public CloseableAdLayout(Context context) {
        super(context);
        contentView = new ContentWebView(context);
        addView(contentView);
        // The close image is added after the web view so it is drawn above it; if building it
        // failed, no close button is added.
        View close = createCloseButton();
        if (close != null) {
            close.setOnClickListener(new LayoutCloseListener(this));
            addView(close);
        }
    }

    public final void setListener(AdListener listener) {
        contentView.setListener(this.listener = listener);
    }

    private View createCloseButton() {
        try {
            float density = getResources().getDisplayMetrics().density;
            // The icon is a square of 25 density-independent pixels, truncated to whole pixels, so
            // a density of 2.0 gives 50 px.
            int imageSize = (int) (25.0f * density);
            ImageView image = new ImageView(getContext());
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            // align to the parent's top right corner
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The 2 dp margin becomes 3 px at a density of 1.5.
            int margin = (int) (density * 2.0f);
            imageParams.rightMargin = margin;
            imageParams.topMargin = margin;
            image.setLayoutParams(imageParams);
            image.setImageBitmap(ViewUtils.decodeBase64Bitmap(NativeLoader.spu("")));
            image.setPadding(0, 0, 0, 0);
            return image;
        } catch (Exception e) {

        }
        // Reached only when an exception was thrown while building the image.
        return null;
    }

}
