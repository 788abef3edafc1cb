/*
 * Inherits CloseRunnable's run, which makes the banner visible again after a click.
 */
package com.ads;

/** After the click refresh time the clicked banner shows again, as after a close. */
final class ClickRunnable extends CloseRunnable {
    ClickRunnable(BannerEventListener listener) {
        super(listener);
    }
}
