/*
 * Receives a fetch's outcome: a server delay, a loaded ad or the error.
 */
package com.ads;

/**
 * The result of AdFetcher.fetch. onAdLoaded and onError arrive on the main thread, onDelayed on the fetch thread.
 */
public interface AdFetchListener {
    void onDelayed(AdDelay data);

    void onAdLoaded(Ad data);

    void onError(Exception e);
}
