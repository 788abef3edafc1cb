/*
 * Runs on the main looper, so the app's listener is called on the UI thread whatever thread sends
 * the message.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.shell.NativeLoader;

/** Hands the states an ad's host sends (0 clicked, 1 closed, 2 failed, 3 opened) to the app's listener. */
final class ListenerHandler extends Handler {
    final ApWidgetListener listener;

    ListenerHandler(ApWidgetListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            this.listener.onClicked();
        } else if (message.what == 1) {
            this.listener.onClosed();
        } else if (message.what == 2) {
            // The failure carries a fixed message, not the cause. Values other than 0 to 3 are
            // ignored.
            this.listener.onFailed(NativeLoader.spu(""));
        } else if (message.what == 3) {
            this.listener.onOpened();
        }
    }
}
