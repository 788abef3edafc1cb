/*
 * Turns ad outcomes into calls on a FullscreenActivityHelper. Success and cancel finish the held
 * activity before notifying the helper; errors are reported through ReflectReporter first.
 */
package com.ads;

import android.app.Activity;

final class ActivityCloseListener implements AdCallback {
    final FullscreenActivityHelper owner;
    final Activity activity;

    ActivityCloseListener(FullscreenActivityHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.finish();
        FullscreenActivityHelper.notifySuccess(this.owner);
    }

    @Override
    public final void onError(Exception e) {
        // Unlike the other two outcomes, an error leaves the activity open.
        ReflectReporter.reportException(e);
        FullscreenActivityHelper.notifyError(this.owner);
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
        FullscreenActivityHelper.notifyCancel(this.owner);
    }
}
