/*
 * store is an instance method, but all instances share one static, volatile value, so any thread
 * reads the latest write.
 */
package com.ap.pushes;

/**
 * The earliest time of the next push fetch, kept in memory: a new process fetches at once.
 */
final class ExpiryTable {
    private static volatile long expiry;

    final void store(long time) {
        expiry = time;
    }

    static long getStoredExpiry() {
        return expiry;
    }
}
