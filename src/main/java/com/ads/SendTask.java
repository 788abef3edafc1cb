package com.ads;

import java.io.IOException;
import java.util.HashSet;

final class SendTask implements Runnable {
    final PushQueue owner;
    final PageStore store;
    final PageEntry[] entries;

    SendTask(PushQueue owner, PageStore store, PageEntry[] entries) {
        this.owner = owner;
        this.store = store;
        this.entries = entries;
    }

    // Stores the new entries, then tries each stored entry once.
    @Override
    public final void run() {
        for (PageEntry entry : entries) {
            if (entry != null)
                store.putAd(entry);
        }
        HashSet<Integer> tried = new HashSet<>();
        PageEntry entry;
        while ((entry = store.getAd()) != null && tried.add(entry.id)) {
            boolean sent;
            try {
                sent = owner.sender.send(entry, owner.userAgent);
            } catch (IOException e) {
                sent = false;
            }
            if (sent)
                store.removeAd(entry.id);
            else
                store.markShown(entry.id);
        }
    }
}
