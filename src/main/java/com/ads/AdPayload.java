/*
 * Carries a video ad's end card or content bar: its page in one of three forms, and two tracker
 * lists that VideoEvents turns into new PageEntry arrays on each call.
 */
package com.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A video ad's end card or content bar: a page URL, or content (a URL or HTML), or a page built from an image,
 * a link and its text; with its click and show trackers.
 */
public final class AdPayload implements Serializable {
    public String url;
    public String content;
    public String imageUrl;
    public String linkUrl;
    public String linkText;
    /**
     * Both lists are final and start empty, so callers add to them, and the getters never receive
     * null.
     */
    public final List<String> trackers = new ArrayList<>();
    public final List<String> impressions = new ArrayList<>();

    public PageEntry[] getClickEvents() {
        return VideoEvents.toEntries(trackers);
    }

    public PageEntry[] getShowEvents() {
        return VideoEvents.toEntries(impressions);
    }
}
