/*
 * Push message type 11, parsed by JsonPushParser.
 */
package com.ap.pushes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ads.FormatParser;

/**
 * A notification drawn in the app's own layout, in the server's colours and sizes; its banner is optional.
 */
public class BannerNotificationMessage extends StyledPushMessage {

    @Override
    public int getAdTypeId() {
        return 11;
    }

    @Override
    public Class<? extends FormatParser> getParser() {
        return JsonPushParser.class;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        // The result of the styled preparation is ignored, so the message counts as ready even
        // when that step fails.
        super.prepare(context);
        return true;
    }
}
