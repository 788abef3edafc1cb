package com.ads;

/**
 * The server's "no ad now, ask again after delayMillis" answer.
 */
public class AdData2 implements ParsedResponse {
    public long delayMillis;

    public AdData2() {
    }
}
