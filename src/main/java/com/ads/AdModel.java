/*
 * Holds a web page ad's content URL, its opt-out flag and its tracking, and turns the tracking
 * into PageEntry arrays for PushQueue. getClickEvents and getImpressionEvents build a new array on
 * each call: the own event first, then each third-party URL in order. prepare does no work here,
 * so this class never fails a fetch at that step.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * Type 6: a web page shown over the app. Also the base of the other page ads (7, 9), which carry the same tracking.
 */
public class AdModel extends BaseAd {
    public static final int TYPE_ID = 6;

    private String contentUrl;
    private String apClickEvent;
    private String apImpressionEvent;
    /**
     * Both arrays start empty so the getters work before any setter runs. A setter may still store
     * null, which events treats as no entries.
     */
    private String[] thirdPartyClickEvents = new String[]{};
    private String[] thirdPartyImpressionEvents = new String[]{};
    private boolean containsOptOut;

    public AdModel() {
    }

    /**
     * The own event goes through PageEntry.forUrl and is skipped when null or empty. Third-party
     * URLs go through forPlainUrl as they are. Example: own event "a" with third-party {"b","c"}
     * gives [forUrl("a"), forPlainUrl("b"), forPlainUrl("c")]; an empty own event and a null array
     * give an empty array.
     */
    private static PageEntry[] events(String apEvent, String[] thirdPartyEvents) {
        ArrayList<PageEntry> list = new ArrayList<>();
        if (apEvent != null && !apEvent.isEmpty()) {
            list.add(PageEntry.forUrl(apEvent));
        }
        if (thirdPartyEvents != null) {
            for (String url : thirdPartyEvents) {
                list.add(PageEntry.forPlainUrl(url));
            }
        }
        return list.toArray(new PageEntry[]{});
    }

    @Override
    public int getAdTypeId() {
        return TYPE_ID;
    }

    @Override
    public Class<? extends FormatParser> getParser() {
        // AdSession.resolveTypes reads this to build the parser, building it once even when
        // several ad types share it.
        return BannerJsonParser.class;
    }

    @Override
    public boolean prepare(@NonNull Context context) {
        return true;
    }

    @Override
    public boolean containsOptOut() {
        return containsOptOut;
    }

    public void setContainsOptOut(boolean containsOptOut) {
        this.containsOptOut = containsOptOut;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setApClickEvent(String apClickEvent) {
        this.apClickEvent = apClickEvent;
    }

    public void setApImpressionEvent(String apImpressionEvent) {
        this.apImpressionEvent = apImpressionEvent;
    }

    public void setThirdPartyClickEvents(String[] thirdPartyClickEvents) {
        this.thirdPartyClickEvents = thirdPartyClickEvents;
    }

    public void setThirdPartyImpressionEvents(String[] thirdPartyImpressionEvents) {
        this.thirdPartyImpressionEvents = thirdPartyImpressionEvents;
    }

    /** The own click event and the third-party click trackers, for PushQueue. */
    public PageEntry[] getClickEvents() {
        return events(apClickEvent, thirdPartyClickEvents);
    }

    /** The own impression event and the third-party impression trackers, for PushQueue. */
    public PageEntry[] getImpressionEvents() {
        return events(apImpressionEvent, thirdPartyImpressionEvents);
    }
}
