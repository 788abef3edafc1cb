/*
 * PageDatabase implements this store; SendTask calls next repeatedly until it returns null or an
 * id repeats.
 */
package com.ads;

/**
 * Persistent queue of tracking requests: the next entry, add, check, remove, and count a failed attempt.
 */
interface PageStore {
    /**
     * PageDatabase returns null when the table is empty, which ends SendTask's loop.
     */
    PageEntry next();

    void add(PageEntry entry);

    boolean contains(int id);

    void remove(int id);

    void countAttempt(int id);
}
