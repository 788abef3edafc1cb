package com.ads;

import java.io.IOException;
import java.util.HashSet;

/**
 * Makes one pass over the persistent queue on the worker thread. New entries are added first, then
 * entries are read from the head and sent until the store is empty or an id comes round again. A
 * sent entry is removed; a failed one has an attempt counted, which in PageDatabase moves it to
 * the back.
 */
final class SendTask implements Runnable {
    final PageStore store;
    final EntrySender sender;
    final String userAgent;
    final PageEntry[] entries;

    SendTask(PageStore store, EntrySender sender, String userAgent, PageEntry[] entries) {
        this.store = store;
        this.sender = sender;
        this.userAgent = userAgent;
        this.entries = entries;
    }

    // Stores the new entries, then tries each stored entry once: sent ones leave, refused ones count an attempt.
    @Override
    public final void run() {
        for (PageEntry entry : entries) {
            if (entry != null)
                store.add(entry);
        }
        HashSet<Integer> tried = new HashSet<>();
        PageEntry entry;
        // With stored ids 4 and 7 both failing: 4 is tried and moved back, then 7, then 4 again,
        // which is already in tried, so the pass stops and each entry is tried once.
        while ((entry = store.next()) != null && tried.add(entry.id)) {
            boolean sent;
            try {
                sent = sender.send(entry, userAgent);
            } catch (IOException e) {
                // An IOException counts as a failed send, the same as a false return.
                sent = false;
            }
            if (sent)
                store.remove(entry.id);
            else
                store.countAttempt(entry.id);
        }
    }
}
