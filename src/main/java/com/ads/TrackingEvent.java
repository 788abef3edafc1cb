/*
 * A GET page entry for a tracking URL; create maps a null URL to null.
 */
package com.ads;

final class TrackingEvent extends PageEntry {
    TrackingEvent(String url) {
        super(url, "GET", null, 0, 0);
    }

    static TrackingEvent create(String url) {
        return url == null ? null : new TrackingEvent(url);
    }
}
