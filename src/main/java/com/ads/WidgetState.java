/*
 * Ends the widget's showing state on a delay or an error. A loaded ad is shown at once when no
 * listener is set; otherwise it is handed to the listener as a PreparedAdShower, to show when the
 * listener chooses.
 */
package com.ads;

/** The widget's fetch result. */
final class WidgetState implements AdFetchListener {
    final ApWidget widget;

    WidgetState(ApWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onDelayed(AdDelay data) {
        ApWidget.isShowing.set(false);
    }

    @Override
    public final void onAdLoaded(Ad data) {
        if (this.widget.listener == null) {
            new PreparedAdShower(this, data).show();
            return;
        }
        this.widget.listener.onLoaded(new PreparedAdShower(this, data));
    }

    @Override
    public final void onError(Exception e) {
        ApWidget.isShowing.set(false);
        if (this.widget.listener != null) {
            this.widget.listener.onFailed(e.getMessage());
        }
    }
}
