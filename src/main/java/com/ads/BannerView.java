/*
 * Builds the banner layout for a text ad: a RelativeLayout sized from the ad's width and height in
 * dp, with an optional 50 dp icon on the left and an optional vertical column holding a title and
 * a description. Child views are added only for the parts the ad provides, and the text column is
 * placed to the right of the icon only when an icon exists. The view is created disabled and keeps
 * a close listener for other code to run.
 */
package com.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BannerView extends RelativeLayout {
    /**
     * Stays null when the ad has no image, and the text layout checks for this before positioning
     * beside it.
     */
    ImageView imageView = null;
    Runnable closeListener;

    public BannerView(Context context, TextAdData textAdData) {
        super(context);
        // Pixels per dp. At a scale of 2, a 320x50 ad becomes 640x100 px.
        float scale = ViewUtils.dipToPx(getContext(), 1);
        setLayoutParams(new ViewGroup.LayoutParams(
                (int) (textAdData.getWidth() * scale),
                (int) (textAdData.getHeight() * scale)
        ));

        setBackgroundColor(textAdData.getBannerBackgroundColor());
        if (textAdData.getImage() != null) {
            imageView = new ImageView(getContext());
            // A generated id is needed so the text column can be placed RIGHT_OF this view.
            imageView.setId(ViewUtils.generateViewId());
            int marginSize = (int) (5 * scale);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(ViewUtils.scaleBitmap(getContext(), textAdData.getImage()));
            // The icon is a fixed 50 dp square with a 5 dp margin on every side, centered
            // vertically against the left edge.
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) (50 * scale), (int) (50 * scale));
            imageParams.setMargins(marginSize, marginSize, marginSize, marginSize);

            imageParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

            imageView.setLayoutParams(imageParams);
            addView(imageView);
        }

        if (textAdData.getTitle() != null || textAdData.getText() != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            LayoutParams textLayout = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            textLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            linearLayout.setLayoutParams(textLayout);
            if (imageView != null) {
                // This rule still takes effect after setLayoutParams because the same params
                // object is modified.
                textLayout.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
            }
            if (textAdData.getTitle() != null) {
                TextView titleView = new TextView(getContext());
                titleView.setId(ViewUtils.generateViewId());
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                LayoutParams titleLayout = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                titleLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                titleView.setLayoutParams(titleLayout);
                // Color.parseColor throws IllegalArgumentException for a string it can't parse.
                // The title and the description use the same text color.
                titleView.setTextColor(Color.parseColor(textAdData.getTextColor()));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setMaxLines(1);
                titleView.setText(textAdData.getTitle());
                linearLayout.addView(titleView);
            }

            if (textAdData.getText() != null) {
                TextView descriptionText = new TextView(getContext());
                descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                // The description gets a 5 dp gap above it and on its right.
                int margin = ViewUtils.dipToPxRounded(getContext(), 5);
                layoutParams.setMargins(0, margin, margin, 0);
                descriptionText.setLayoutParams(layoutParams);
                descriptionText.setTextColor(Color.parseColor(textAdData.getTextColor()));
                descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                descriptionText.setMaxLines(1);
                descriptionText.setText(textAdData.getText());
                linearLayout.addView(descriptionText);
            }
            addView(linearLayout);
        }
        setEnabled(false);
    }

    public final void setOnCloseListener(Runnable runnable) {
        this.closeListener = runnable;
    }
}
