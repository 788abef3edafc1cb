/*
 * Holds the delay, in milliseconds, that the server asks for before the next ad request.
 */
package com.ads;

/**
 * The server's "no ad now, ask again after delayMillis" answer.
 */
public class AdDelay implements ParsedResponse {
    public long delayMillis;

    public AdDelay() {
    }
}
