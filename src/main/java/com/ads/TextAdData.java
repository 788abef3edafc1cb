package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

/**
 * Type 3: a text banner (BannerView): title and text in a colour, beside an optional image.
 */
public class TextAdData extends BannerAd {
    public static final int TYPE_ID = 3;

    private String title;
    private String text;
    private String textColor;

    public TextAdData() {
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends TextBannerParser> getParser() {
        return TextBannerParser.class;
    }

    /** BannerView shows the text without an image, so a missing image does not fail the ad. */
    @WorkerThread
    @Override
    public boolean prepare(@NonNull Context context) {
        // The base result is ignored, so the ad is kept even without its image.
        super.prepare(context);
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
