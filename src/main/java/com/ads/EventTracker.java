/*
 * Takes any number of PageEntry records, as varargs, in one call.
 */
package com.ads;

interface EventTracker {
    void submit(PageEntry... entries);
}
