/*
 * A RelativeLayout that presenters fill with their ad views and that can place an AdChoices button
 * over them. The button is built once and reused; each later call only moves it.
 */
package com.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The container that a presenter fills with its ad view. */
public class AdContext extends RelativeLayout {
    // The corner each code names: 0 top left, 1 bottom right, 2 bottom left.
    private static final int[][] CORNERS = {{ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP},
            {ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM}, {ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM}};

    View adChoiceButton;

    public AdContext(Context context) {
        super(context);
    }

    /** Places the AdChoices button, above the ad, in the corner the code names; a tap opens WebDialog. */
    public void showAdChoiceButton(int position) {
        // The button is built lazily, once, so repeated calls never add a second button.
        if (adChoiceButton == null) {
            // No art for the icon: a plain grey dot (adchoices.png) stands in for it.
            ImageView button = new ImageView(getContext());
            button.setImageBitmap(BitmapFactory.decodeStream(AdContext.class.getResourceAsStream("adchoices.png")));
            // Its elevation draws it above views with lower elevation, so an ad view added later
            // does not cover it.
            button.setElevation(ViewUtils.dipToPx(getContext(), 4));
            button.setOnClickListener(view -> new WebDialog(getContext()).show());
            adChoiceButton = button;
        }
        int size = ViewUtils.dipToPxRounded(getContext(), 20);
        // New params on each call, so the rules for a previous corner do not carry over.
        LayoutParams params = new LayoutParams(size, size);
        // position must be 0, 1 or 2, and any other value throws ArrayIndexOutOfBoundsException.
        // For example, 1 adds ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM.
        for (int rule : CORNERS[position]) {
            params.addRule(rule, TRUE);
        }
        adChoiceButton.setLayoutParams(params);
        // The button is added only when it has no parent, because adding a view that already has a
        // parent throws.
        if (adChoiceButton.getParent() == null) {
            addView(adChoiceButton);
        }
    }
}
