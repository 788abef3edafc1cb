/*
 * Data for a type 7 ad: it fixes the type id and names ImpressionAdParser as the parser for its
 * response.
 */
package com.ads;

/**
 * Type 7: a web page in a closeable layout. Impression tracking only.
 */
public class CloseableAdData extends AdModel {
    public static final int TYPE_ID = 7;

    public CloseableAdData() {
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends FormatParser> getParser() {
        return ImpressionAdParser.class;
    }
}
