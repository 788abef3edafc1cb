/*
 * Push message type 12, using StyledPushMessage's preparation.
 */
package com.ap.pushes;

import com.ads.FormatParser;

/**
 * A notification that is one large image with its text, in the app's own layout.
 */
public class ImageMessage extends StyledPushMessage {

    @Override
    public int getAdTypeId() {
        return 12;
    }

    // No parser builds this type: the fetch asks none for it.
    @Override
    public Class<? extends FormatParser> getParser() {
        return null;
    }
}
