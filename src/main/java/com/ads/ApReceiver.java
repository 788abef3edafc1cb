/*
 * Receives the tap on a push notification: it turns two byte-array extras back into objects,
 * submits the tracking entry to PushQueue and launches the action.
 */
package com.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.shell.NativeLoader;

/**
 * Handles the tap on a push notification: submits its click tracking and starts its action.
 */
public final class ApReceiver extends BroadcastReceiver {

    // The extras are read under the keys the notification's intent was given; each is taken only if it holds its kind.
    @Override
    public final void onReceive(Context context, Intent intent) {
        Object tracking = CryptoUtils.deserialize(intent.getByteArrayExtra(NativeLoader.decode("")));
        Object action = CryptoUtils.deserialize(intent.getByteArrayExtra(NativeLoader.decode("")));
        // An extra that is missing or unreadable deserializes to null and fails the instanceof
        // test, so each step is skipped on its own without affecting the other.
        if (tracking instanceof PageEntry) {
            PushQueue.getInstance().submit((PageEntry) tracking);
        }
        if (action instanceof Action) {
            ActionLauncher.launch(context, (Action) action);
        }
    }
}
