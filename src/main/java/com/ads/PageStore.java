package com.ads;

/**
 * Persistent queue of tracking requests: the next entry, add, check, remove, and count a failed attempt.
 */
interface PageStore {
    PageEntry getAd();

    void putAd(PageEntry entry);

    boolean hasAd(int id);

    void removeAd(int id);

    void markShown(int id);
}
