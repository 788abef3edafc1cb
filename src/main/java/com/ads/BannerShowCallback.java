package com.ads;

/** A banner's result once shown: a failure reaches the app's listener. */
final class BannerShowCallback implements AdCallback {
    final ApAdListener listener;

    BannerShowCallback(ApAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        ReflectReporter.reportException(e);
        if (this.listener != null) {
            this.listener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
    }
}
