/*
 * Tests the push path. A message's pending intent is a broadcast that, once sent, starts the
 * activity for the message's action. ApReceiver turns a serialized page entry in an intent extra
 * into a PushQueue entry. A local HttpServer gives that entry a live URL, and the queue's worker
 * is flushed before the store is read.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import app.shell.NativeLoader;

import com.ap.pushes.BigPictureMessage;
import com.ap.pushes.PushIntentFactory;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapOnAPushStartsItsActionsActivity() throws Exception {
        BigPictureMessage message = new BigPictureMessage();
        message.setAction(new UrlEvent("https://example.com/offer"));
        PendingIntent tap = PushIntentFactory.createPendingIntent(app, message);
        // The tap goes through a broadcast, so the activity appears only after send and an idle of
        // the main looper.
        assertTrue(shadowOf(tap).isBroadcast());

        tap.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/offer", started.getDataString());
    }

    // Both extra keys are hidden (""), so the factory's action takes the tracking's place; this intent carries the tracking.
    @Test
    public void clickTrackingIsQueuedAndOtherExtrasStartNothing() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the click URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        String click = "http://127.0.0.1:" + server.getAddress().getPort() + "/click";
        try {
            PushQueue.init(app);
            PushQueue queue = PushQueue.getInstance();
            new ApReceiver().onReceive(app, new Intent().putExtra(NativeLoader.decode(""),
                    CryptoUtils.serialize(PageEntry.forUrl(click))));
            // An empty task on the worker, waited for up to ten seconds, lets the receiver's
            // queued work reach the store before next reads it.
            queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
            assertEquals(click, queue.store.next().url);

            // Bytes that do not deserialize, and an intent with no extra at all, are both ignored:
            // no exception escapes and nothing is started.
            new ApReceiver().onReceive(app, new Intent().putExtra(NativeLoader.decode(""), new byte[]{1, 2}));
            new ApReceiver().onReceive(app, new Intent());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Stopped with no delay, even when an assertion failed.
            server.stop(0);
        }
    }
}
