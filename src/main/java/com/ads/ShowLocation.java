package com.ads;

/**
 * An action holding a latitude and a longitude as strings, reporting type 6.
 */
public final class ShowLocation extends Action {
    final String lat;
    final String lon;

    public ShowLocation(String lat, String lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final int getType() {
        return 6;
    }
}
