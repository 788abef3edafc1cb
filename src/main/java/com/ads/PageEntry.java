/*
 * An immutable tracking request built by the factories. A plain URL becomes a GET with no body,
 * forUrlAndBody becomes a POST with a body, and forTemplate fills an API URL's placeholder.
 * Entries made here have attempts and id 0; only the store's next gives real values.
 */
package com.ads;

import java.io.Serializable;

import app.shell.NativeLoader;

/**
 * One queued tracking request: its URL, HTTP method ({@code type}) and body, with the attempts counted by the store.
 */
public class PageEntry implements Serializable {
    final String url;
    final String type;
    final byte[] body;
    final int attempts;
    final int id;

    public PageEntry(String url, String type, byte[] body, int attempts, int id) {
        this.url = url;
        this.type = type;
        this.body = body;
        this.attempts = attempts;
        this.id = id;
    }

    public static PageEntry forUrl(String url) {
        // Forwards to forPlainUrl unchanged.
        return forPlainUrl(url);
    }

    public static PageEntry forPlainUrl(String url) {
        // A null URL gives a null entry, which SendTask skips.
        return url == null ? null : new PageEntry(url, "GET", null, 0, 0);
    }

    // The event name goes into the API URL's placeholder, as the listeners build it; no placeholder, no event.
    public static PageEntry forTemplate(String apiUrl, String value) {
        // apiUrl must be non-null here; both callers check this before calling.
        if (apiUrl.contains(NativeLoader.spu("")))
            return forUrl(apiUrl.replace(NativeLoader.spu(""), value));
        return null;
    }

    public static PageEntry forUrlAndBody(String url, byte[] body) {
        return url == null ? null : new PageEntry(url, "POST", body, 0, 0);
    }
}
