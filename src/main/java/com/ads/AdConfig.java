package com.ads;

/**
 * Type 7: a web page in a closeable layout. Impression tracking only.
 */
public class AdConfig extends AdModel {
    public static final int TYPE_ID = 7;

    public AdConfig() {
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends AdParser2> getParser() {
        return ImpressionAdParser.class;
    }
}
