/*
 * Tests AdFetcher end to end against a local ReplyServer. A subclass swaps in a LocalRequest and
 * lists a local ad type whose parser accepts any JSON reply that has an "image" key. fetch starts
 * the fetch, polls until the listener holds a value, and checks that the result was delivered on
 * the main thread. The cases cover an ad that is parsed and prepared, an image that cannot be
 * downloaded, replies that no parser takes, and a loader whose own request URL cannot be built.
 */
package com.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFetcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The loaders' request URLs are hidden: this fetcher sends its request to the local server through the same fetch.
    private static final class Fetcher extends AdFetcher {
        private final AdHandler request;

        Fetcher(Context context, AdHandler request) {
            super(context);
            this.request = request;
        }

        @Override
        protected Class<? extends Ad>[] getAdTypes() {
            // The listed types decide which parsers are tried on the reply; LocalAd brings
            // LocalParser.
            return new Class[]{MraidAdData.class, LocalAd.class};
        }

        @Override
        protected AdHandler createRequest() {
            return request;
        }
    }

    // The real parsers accept only replies carrying their hidden keys, so this one stands for a parser that accepts.
    public static final class LocalParser extends BannerParser {
        @Override
        public boolean canParse(Object data) {
            // Only a reply with an "image" key is taken, so "{}" and an empty body end as
            // NoAdException.
            return ((JSONObject) data).has("image");
        }

        @Override
        public Ad parse(Object data) {
            LocalAd ad = new LocalAd();
            // canParse has already checked that the key exists, so optString returns the image URL
            // rather than a default.
            ad.setAdImageUrl(((JSONObject) data).optString("image"));
            return ad;
        }
    }

    public static final class LocalAd extends BannerAd {
        @Override
        public Class<? extends BannerParser> getParser() {
            return LocalParser.class;
        }
    }

    /**
     * Written by whatever thread the fetcher calls back on and read by the polling loop, hence the
     * atomic and volatile fields; onDelayed leaves onMainThread false, so a delay would fail
     * fetch's assertion.
     */
    private static final class Result implements AdFetchListener {
        final AtomicReference<Object> value = new AtomicReference<>();
        volatile boolean onMainThread;

        @Override
        public void onDelayed(AdDelay data) {
            value.set(data);
        }

        @Override
        public void onAdLoaded(Ad data) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            value.set(data);
        }

        @Override
        public void onError(Exception e) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            value.set(e);
        }
    }

    private Object fetch(AdFetcher fetcher) throws InterruptedException {
        Result result = new Result();
        fetcher.fetch(result);
        // At most 1000 rounds of 10 ms each, about ten seconds. Each round idles the main looper
        // so that callbacks posted there can run, and the loop stops at the first non-null value.
        for (int i = 0; i < 1000 && result.value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result.onMainThread);
        return result.value.get();
    }

    @Test
    public void aLoaderFetchStopsOnTheHiddenRequestUrlAndReportsIt() throws Exception {
        // The URL error is reported through onError on the main thread rather than thrown out of
        // fetch.
        assertTrue(fetch(new DefaultAdLoader(context)) instanceof MalformedURLException);
    }

    private AdFetcher local(String url) {
        return new Fetcher(context, new LocalRequest(url));
    }

    @Test
    public void fetchParsesPreparesAndHandsOverTheAd() throws Exception {
        try (ReplyServer server = new ReplyServer()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A real 4x4 PNG, so preparing the ad can load an actual image.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            server.replies.put("/image.png", png.toByteArray());
            server.replies.put("/ad", ("{\"image\":\"" + server.url("/image.png") + "\"}").getBytes());
            server.replies.put("/broken", ("{\"image\":\"" + server.url("/none.png") + "\"}").getBytes());
            server.replies.put("/other", "{}".getBytes());
            server.replies.put("/empty", new byte[0]);

            // /ad gives a LocalAd with its image loaded. /broken names a path the server lacks, so
            // preparing fails with PrepareException, and /other and /empty are taken by no parser.
            LocalAd ad = (LocalAd) fetch(local(server.url("/ad")));
            assertNotNull(ad.getImage());
            assertTrue(fetch(local(server.url("/broken"))) instanceof PrepareException);
            assertTrue(fetch(local(server.url("/other"))) instanceof NoAdException);
            assertTrue(fetch(local(server.url("/empty"))) instanceof NoAdException);
        }
    }
}
