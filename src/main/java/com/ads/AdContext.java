package com.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** The container that a presenter fills with its ad view. */
public class AdContext extends RelativeLayout {
    public AdContext(Context context) {
        super(context);
    }

    // TODO(display helper): place the AdChoices button (0, 1, 2) that opens WebDialog.
    public void showAdChoiceButton(int position) {
    }
}
