/*
 * An AdContext that adds nothing; Ap360Banner uses it as the container its presenters fill.
 */
package com.ads;

import android.content.Context;

public final class AdChoiceLayout extends AdContext {
    public AdChoiceLayout(Context context) {
        super(context);
    }
}
