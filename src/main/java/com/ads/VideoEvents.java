/*
 * Holds tracking URL lists that serialize with the ad, and turns them into PageEntry arrays on
 * demand.
 */
package com.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The tracking URLs of a VAST video ad. The parser reads no start or complete trackers, so those are empty.
 */
public class VideoEvents implements Serializable {
    public final List<String> impressionUrls = new ArrayList<>();
    public final List<String> clickUrls = new ArrayList<>();
    public final List<String> extraClickUrls = new ArrayList<>();

    /**
     * Builds one entry per URL, in list order, afresh on every call; an empty list gives an empty
     * array, so callers can loop without a null check.
     */
    static PageEntry[] toEntries(List<String> urls) {
        PageEntry[] entries = new PageEntry[urls.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = PageEntry.forPlainUrl(urls.get(i));
        }
        return entries;
    }

    public PageEntry[] getClickEvents() {
        return toEntries(clickUrls);
    }

    public PageEntry[] getClickTrackingEvents() {
        return toEntries(extraClickUrls);
    }

    public PageEntry[] getStartUrl() {
        return new PageEntry[]{};
    }

    public PageEntry[] getCompleteUrl() {
        return new PageEntry[]{};
    }
}
