/*
 * Holds a Context for the push code to carry.
 */
package com.ap.pushes;

import android.content.Context;

final class PushContext {
    final Context context;

    PushContext(Context context) {
        this.context = context;
    }
}
