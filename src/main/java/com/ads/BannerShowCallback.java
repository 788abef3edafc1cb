/*
 * Turns the outcome of showing a banner into calls on the loader and the app's listener.
 */
package com.ads;

/** A banner's result once shown: a close takes the ad away through the loader, if one is given (null where the ad hides and comes back by itself); a failure reaches the app's listener. */
final class BannerShowCallback implements AdCallback {
    final ApAdListener listener;
    final AdLoader loader;

    BannerShowCallback(ApAdListener listener, AdLoader loader) {
        this.listener = listener;
        this.loader = loader;
    }

    @Override
    public final void onSuccess() {
        // A success pauses the given loader; with the null loader that ApBanner passes, it does
        // nothing.
        if (this.loader != null) {
            this.loader.pause();
        }
    }

    @Override
    public final void onError(Exception e) {
        // Every error is reported, even when no listener is set.
        ReflectReporter.reportException(e);
        if (this.listener != null) {
            this.listener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
    }
}
