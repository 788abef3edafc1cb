package com.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dismisses the ad through its AdDismisser on every broadcast it receives; the intent's action is
 * not checked.
 */
final class ScreenReceiver extends BroadcastReceiver {
    final AdDismisser dismisser;

    ScreenReceiver(AdDismisser dismisser) {
        this.dismisser = dismisser;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.dismisser.dismiss();
    }
}
