/*
 * The hooks an activity hands to the ad screen it hosts: building the screen, finishing it and a
 * back press.
 */
package com.ads;

import android.app.Activity;

public interface ActivityCallbacks {
    /** Builds the ad's screen. */
    void onCreate(Activity activity);

    /** Runs when the activity finishes: its transition. */
    void onFinish(Activity activity);

    /** Back pressed. */
    void onBackPressed(Activity activity);
}
