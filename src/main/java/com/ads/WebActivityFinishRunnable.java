/*
 * Runs after the banner activity's exit animation from a back press, finishing the activity and
 * then setting the ad's state to 1.
 */
package com.ads;

import android.app.Activity;

final class WebActivityFinishRunnable implements Runnable {
    final BannerActivityAd owner;
    final Activity activity;

    WebActivityFinishRunnable(BannerActivityAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        this.owner.setState(1);
    }

}
