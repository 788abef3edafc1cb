package com.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tracking queue: entries are kept in a persistent store and sent one by one on a worker thread; an entry leaves
 * the store on HTTP 200 and otherwise stays, its attempts counted, until the next submit or start tries it again.
 */
public final class PushQueue implements EventTracker {
    /**
     * A single instance queues tracking entries. init binds it to a store and a user agent, and
     * submit hands each batch to one worker thread as a SendTask. Because there is a single
     * thread, batches run one after another, so two tasks never walk the store at the same time.
     */
    private static final PushQueue instance = new PushQueue();

    final ExecutorService worker = Executors.newSingleThreadExecutor();
    final EntrySender sender = new HttpRequestSender();
    PageStore store;
    /**
     * Set by init and captured when each SendTask is built.
     */
    String userAgent;

    private PushQueue() {
    }

    public static PushQueue getInstance() {
        return instance;
    }

    // Binds the queue to the app's store (again for a new context) and sends what an earlier run left.
    static void init(Context context) {
        Context app = context.getApplicationContext();
        instance.userAgent = NetworkUtils.getUserAgent(app);
        instance.store = new EncryptedAdStore(app, new PageDatabase(app));
        // A call with no arguments passes an empty array, not null, so a task still runs and
        // retries the stored entries.
        instance.submit();
    }

    // Null entries are skipped; before init there is no store and nothing is kept.
    @Override
    public final void submit(PageEntry... entries) {
        if (store != null && entries != null)
            worker.execute(new SendTask(store, sender, userAgent, entries));
    }
}
