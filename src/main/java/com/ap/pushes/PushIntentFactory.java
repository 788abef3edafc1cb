package com.ap.pushes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ads.AirPush;
import com.ads.ApReceiver;
import com.ads.CryptoUtils;
import com.ads.PageEntry;

import app.shell.NativeLoader;

/**
 * Builds the broadcast {@link PendingIntent} fired for a push notification.
 */

public final class PushIntentFactory {

    public static PendingIntent createPendingIntent(Context context, PushMessage message) {
        Intent intent = new Intent(context, ApReceiver.class);

        if (!AirPush.isTestModeEnabled()) {
            PushRequestBuilder builder = new PushRequestBuilder(message);
            PageEntry page = builder.buildRequest(context, NativeLoader.decode(""));
            intent.putExtra(NativeLoader.decode(""), CryptoUtils.serialize(page));
        }

        intent.putExtra(NativeLoader.decode(""), CryptoUtils.serialize(message.getAction()));

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
