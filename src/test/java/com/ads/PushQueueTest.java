/*
 * Tests the tracking send path. PushQueue runs a send pass on its worker, SendTask offers each
 * entry to an EntrySender, and entries that are refused stay in the PageDatabase store with a
 * raised attempt count. drain waits on an empty task submitted to the worker as a mark that
 * earlier submissions are done. The last two tests run SendTask directly with lambda senders, so
 * no network is involved and the result of each send is chosen by the test.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PushQueueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void drain(PushQueue queue) throws Exception {
        // Blocks for at most 10 seconds; a timeout throws and fails the test.
        queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    // HttpRequestSender's header names are hidden (""), so the local server answers 400 Bad Request to every entry.
    @Test
    public void refusedEntriesStayQueuedAndAreTriedAgain() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            AirPush.init(context, "app", "key", false);
            PushQueue queue = PushQueue.getInstance();
            // The null between the two entries produces no stored entry, since only /a and /b come
            // back from the store below.
            queue.submit(PageEntry.forUrl(base + "/a"), null, PageEntry.forUrlAndBody(base + "/b", "x=1".getBytes()));
            drain(queue);
            // An empty submit still runs a pass over the stored entries. Both refused entries are
            // tried again, taking their attempts from 1 to 2.
            queue.submit();
            drain(queue);

            PageEntry first = queue.store.next();
            // An entry without a body is stored as GET; one built with a body is stored as POST
            // and keeps its bytes.
            assertEquals(Arrays.asList(base + "/a", "GET", 2), Arrays.asList(first.url, first.type, first.attempts));
            queue.store.remove(first.id);
            PageEntry second = queue.store.next();
            assertEquals(Arrays.asList(base + "/b", "POST", 2), Arrays.asList(second.url, second.type, second.attempts));
            assertArrayEquals("x=1".getBytes(), second.body);
            queue.store.remove(second.id);
            assertNull(queue.store.next());
            // a refusal is a plain false, not an exception
            assertFalse(new HttpRequestSender().send(PageEntry.forUrl(base + "/a"), "agent"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void sentEntriesLeaveTheStoreAndEachEntryIsTriedOncePerPass() {
        PageDatabase store = new PageDatabase(context);
        List<String> tried = new ArrayList<>();
        // The lambda records every call and accepts only entries with a body. The POST therefore
        // leaves the store, and the GET is kept with attempts 1.
        EntrySender postsOnly = (entry, userAgent) -> tried.add(entry.type + " " + entry.url) && entry.body != null;
        PageEntry[] entries = {TrackingEvent.create("http://host/a"), PageEntry.forUrlAndBody("http://host/b", new byte[1])};

        new SendTask(store, postsOnly, "agent", entries).run();

        assertEquals(Arrays.asList("GET http://host/a", "POST http://host/b"), tried);
        PageEntry kept = store.next();
        assertEquals(Arrays.asList("http://host/a", 1), Arrays.asList(kept.url, kept.attempts));
        store.remove(kept.id);
        assertNull(store.next());
    }

    @Test
    public void onePassTriesEachRefusedEntryWhateverItsAttempts() {
        PageDatabase store = new PageDatabase(context);
        // An entry already at 4 attempts is stored before the pass, to show that no attempt limit
        // skips it.
        store.add(new PageEntry("http://host/old", "GET", null, 4, 0));
        List<String> tried = new ArrayList<>();
        // The negation turns every send into a refusal while recording each entry's URL and
        // attempts as seen at send time.
        EntrySender refuses = (entry, userAgent) -> !tried.add(entry.url + " " + entry.attempts);

        new SendTask(store, refuses, "agent", new PageEntry[]{TrackingEvent.create("http://host/new")}).run();

        // The stored entry is tried before the new one, and each shows its count from before this
        // pass: 4 and 0.
        assertEquals(Arrays.asList("http://host/old 4", "http://host/new 0"), tried);
    }
}
