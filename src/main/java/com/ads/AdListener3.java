package com.ads;

/**
 * The result of AdFetcher.fetch. onAdLoaded and onError arrive on the main thread, onDelayed on the fetch thread.
 */
public interface AdListener3 {
    void onDelayed(AdData2 data);

    void onAdLoaded(AdData3 data);

    void onError(Exception e);
}
