/*
 * Holds the markup or URL of an HTML tag banner and its tag type, and reports ad type 5 and
 * HtmlAdParser so the loading code can choose the parser.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Type 5: an HTML tag banner (HtmlAdView). Tag type 4 loads the tag as a URL, another type loads it as markup,
 * and without a tag type the banner's URL is loaded.
 */
public class HtmlAdData extends BannerAd {
    /**
     * Returned by getAdTypeId to identify this model among the ad types.
     */
    public static final int TYPE_ID = 5;

    private String tag;
    /**
     * Stays 0 until setTagType runs. The view reads the value; this class gives it no meaning.
     */
    private int tagType;

    public HtmlAdData() {
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends HtmlAdParser> getParser() {
        return HtmlAdParser.class;
    }

    /** The web view loads the page itself: there is no image to fetch. */
    @Override
    public boolean prepare(@NonNull Context context) {
        return true;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
