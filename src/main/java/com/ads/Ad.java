/*
 * The contract every fetched ad meets: its type codes and opt-out flag, the parser class that
 * builds it, and a prepare step that runs before it is shown.
 */
package com.ads;

import android.content.Context;

/**
 * One fetched ad. getAdTypeId picks its view and presenter; getParser names the parser that builds it.
 */
public interface Ad extends ParsedResponse {
    String getType();

    String getSubType();

    int getAdTypeId();

    boolean containsOptOut();

    Class<? extends FormatParser> getParser();

    /** Runs on the fetch thread: downloads what the ad needs before it is shown. False fails the fetch. */
    boolean prepare(Context context);
}
