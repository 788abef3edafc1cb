/*
 * Drives push scheduling under Robolectric's paused main looper. NotificationShower passes each
 * fetch answer (no ad, a delay, a loaded message or an error) to DelayedRequestTask, which stores
 * an expiry through its throttle and may queue a retry on the main thread. The tests read that
 * expiry from ExpiryTable and measure the delay to the next queued task. A PushClient subclass
 * counts how many fetches actually start. The message tests prepare BigPictureMessage and
 * BannerNotificationMessage against a local HTTP server, since prepare loads their images over the
 * network.
 */
package com.ap.pushes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.ads.AdDelay;
import com.ads.AdHandler;
import com.ads.AirPush;
import com.ads.NoAdException;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushScheduleTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * Counts every request the task creates, so a poll that fetched can be told apart from one the
     * expiry held back.
     */
    private final DelayedRequestTask task = new DelayedRequestTask(context, new PushClient(context) {
        @Override
        protected AdHandler createRequest() {
            fetches.incrementAndGet();
            return super.createRequest();
        }
    });
    private final NotificationShower shower = new NotificationShower(task);
    private HttpServer server;

    @After
    public void forgetExpiryAndStopServer() {
        // Resets the throttle's stored value to 0, so a later test does not start behind this
        // test's expiry.
        task.throttle.store(0);
        if (server != null) {
            // Stops at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    // The answer sets the expiry this far ahead of the time it came.
    private static void assertExpiryAhead(long ahead, Runnable answer) {
        long before = System.currentTimeMillis();
        answer.run();
        // Bounds the receive time by the clock before and after the call. For example, if before
        // is 1000, the answer stores 1000 + 5 + 3600000, and ahead is 3600000, then expiry is
        // 1005, which lies between 1000 and the time after the call.
        long expiry = ExpiryTable.getStoredExpiry() - ahead;
        assertTrue(before <= expiry && expiry <= System.currentTimeMillis());
    }

    // The time until the next task on the main thread (0 for none), after what is due now has run.
    private static long nextTaskIn() {
        shadowOf(Looper.getMainLooper()).idle();
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // The scheduled time is on the uptime clock, so the current uptime is subtracted. A task
        // due at 65000 with uptime at 5000 gives 60000.
        return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
    }

    // Waits for the fetch thread's answer and runs it on the main thread.
    private static void awaitAnswer() throws InterruptedException {
        // Polls for up to about 10 seconds (1000 sleeps of 10 ms) until the fetch thread posts to
        // the main looper. The posted task stays queued until a later idle, such as the one in
        // nextTaskIn, runs it.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Fails when no answer was posted within the wait.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    // The push request's URL is hidden, so the fetch answers with an error: not "no ad", so no expiry and no retry.
    @Test
    public void initRunsTheFirstFetch() throws Exception {
        // Drains what is already queued, so the idle check in awaitAnswer can only end on the
        // fetch's own post.
        shadowOf(Looper.getMainLooper()).idle();
        AirPush.init(context, "app", "key", false);
        awaitAnswer();
        // 0 here means the error answer queued no further task.
        assertEquals(0, nextTaskIn());
        assertEquals(0, ExpiryTable.getStoredExpiry());
    }

    @Test
    public void noAdSetsAnHourExpiryAndRetriesAndNoRefreshBeforeItFetches() {
        assertExpiryAhead(3600000, () -> shower.onError(new NoAdException("none")));
        // The retry is queued one minute ahead, well before the hour-long expiry.
        assertEquals(60000, nextTaskIn());

        task.refreshIfDue();
        // The retry runs at one minute while most of the hour remains. It fetches nothing and
        // queues the same one-minute retry again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, fetches.get());
        assertEquals(60000, nextTaskIn());
    }

    @Test
    public void delayAnswerSetsItsExpiryAndThePollFetchesOnceItPassed() throws Exception {
        AdDelay answer = new AdDelay();
        answer.delayMillis = 30000;
        assertExpiryAhead(30000, () -> shower.onDelayed(answer));
        // A delay answer queues no retry, unlike a no-ad answer.
        assertEquals(0, nextTaskIn());

        task.refreshIfDue();
        assertEquals(0, fetches.get());
        task.throttle.store(System.currentTimeMillis()); // the expiry passes
        // The queue was empty after onDelayed, so the task run here was queued by refreshIfDue.
        // Now that the expiry is reached, it starts exactly one fetch.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, fetches.get());
        awaitAnswer();
        assertEquals(0, nextTaskIn());
    }

    // Serves one image at /image.png.
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/image.png");
            // A length of -1 tells HttpServer that no body follows, so the 404 carries none.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
            if (found) {
                exchange.getResponseBody().write(png.toByteArray());
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Returns the same subtype it was given, so callers keep subtype setters such as setIconUrl.
     */
    private static <M extends PushMessage> M message(M message, String bannerUrl) {
        message.setNotificationTitle("Title");
        message.setNotificationText("Text");
        message.setBannerImageUrl(bannerUrl);
        return message;
    }

    @Test
    public void bigPictureIsPreparedWithItsBitmapsAndItsShowStopsOnTheHiddenService() throws Exception {
        String base = serve();
        BigPictureMessage message = message(new BigPictureMessage(), base + "/image.png");
        message.setIconUrl(base + "/image.png");
        message.setDelayMills(120000);
        // Both images load from the server, so both bitmaps are filled in.
        assertTrue(message.prepare(context));
        assertNotNull(message.getBannerBitmap());
        assertNotNull(message.getIconBitmap());

        // The show stores the message's delay and retries, then stops on the hidden notification service's name.
        assertExpiryAhead(120000, () -> shower.onAdLoaded(message));
        // The retry again comes at one minute, whatever the two-minute delay of the message.
        assertEquals(60000, nextTaskIn());
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void bigPictureNeedsItsBannerNotItsIconAndABannerNotificationNeedsNoImage() throws Exception {
        String base = serve();
        BigPictureMessage message = message(new BigPictureMessage(), base + "/image.png");
        message.setIconUrl(base + "/none.png");
        assertTrue(message.prepare(context));
        // An icon that answers 404 leaves the icon bitmap null without failing prepare.
        assertNull(message.getIconBitmap());
        message.setBannerImageUrl(base + "/none.png");
        // Preparing the same message again with a banner that answers 404 fails, so the banner
        // alone decides the result.
        assertFalse(message.prepare(context));
        assertTrue(message(new BannerNotificationMessage(), base + "/none.png").prepare(context));
    }
}
