/*
 * The listener for a widget's load result, plus the life of the ad opened from the widget.
 */
package com.ads;

/** ApWidget's listener: also hears what the ad opened from the widget does. A failure to show arrives as onFailed. */
public interface ApWidgetListener extends ApAdListener {
    void onOpened();

    void onClicked();

    void onClosed();
}
