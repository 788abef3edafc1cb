/*
 * Forwards a presenter's outcome to the AdCallback: onClosed calls onSuccess, onClicked calls
 * onCancel, and onFailed passes a new AdException.
 */
package com.ads;

import app.shell.NativeLoader;

final class ViewLoadListener implements PresenterCallback {
    final AdLoader loader;
    final AdCallback callback;

    ViewLoadListener(AdLoader loader, AdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onClosed() {
        this.callback.onSuccess();
    }

    @Override
    public final void onClicked() {
        this.callback.onCancel();
    }

    @Override
    public final void onFailed() {
        this.callback.onError(new AdException(NativeLoader.spu("")));
    }
}
