/*
 * Push message type 10, parsed by BannerMessageParser; preparation runs the base message's work,
 * then fetches the icon.
 */
package com.ap.pushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.ads.FormatParser;

/**
 * A notification in the big picture style: the banner, and the app icon the server names (optional).
 */
public class BigPictureMessage extends PushMessage {
    private String iconUrl;
    private String optOutText;
    /**
     * Transient, so a deserialized message has no icon until prepare runs again.
     */
    private transient Bitmap iconBitmap;

    public Bitmap getIconBitmap() {
        return this.iconBitmap;
    }

    public String getOptOutText() {
        return this.optOutText;
    }

    void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    void setOptOutText(String optOutText) {
        this.optOutText = optOutText;
    }

    @Override
    public int getAdTypeId() {
        return 10;
    }

    @Override
    public Class<? extends FormatParser> getParser() {
        return BannerMessageParser.class;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        if (!super.prepare(context)) {
            // A failed base preparation stops here, before any icon download.
            return false;
        }
        if (this.iconUrl != null && !this.iconUrl.isEmpty()) {
            // Downloads only when the URL is non-empty, and the outcome does not change the return
            // value.
            this.iconBitmap = ImageLoader.downloadBitmap(this.iconUrl);
        }
        return true;
    }
}
