/*
 * An Action holding a URL to open, reported as type 0.
 */
package com.ads;

public final class UrlEvent extends Action {
    final String url;

    public UrlEvent(String url) {
        this.url = url;
    }

    @Override
    public final int getType() {
        return 0;
    }
}
