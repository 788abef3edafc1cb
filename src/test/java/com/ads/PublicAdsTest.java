/*
 * Drives the public ad entry points as an app would, with a ShownAd activity as host, a
 * ReplyServer for page URLs and a HeardListener recording what each ad reports. One test lets real
 * loads run and fail. The others complete a load by hand through BannerLoadCallback or
 * AdLoadListener and then call show() on the prepared ad the listener was handed. Reports can
 * arrive from other threads and only run when the paused main looper is idled, so awaitHeard
 * polls. The server is closed after each test.
 */
package com.ads;

import static java.util.Collections.nCopies;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import java.net.MalformedURLException;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApBanner, Ap360Banner and ApWidget as an app calls them: load, then the prepared ad's show(). */
@RunWith(RobolectricTestRunner.class)
public class PublicAdsTest {
    private final ReplyServer server = ShownAd.newServer();
    private final ShownAd shown = new ShownAd();
    private final HeardListener listener = new HeardListener();

    @After
    public void stop() {
        server.close();
    }

    /**
     * Polls at most 1000 times with 10 ms sleeps, about 10 seconds, idling the main looper each
     * round so posted reports run. On timeout it returns quietly and leaves the assertion to fail.
     */
    private void awaitHeard(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && listener.heard.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadEndsInTheFetchErrorOfTheHiddenRequestUrl() throws Exception {
        // The expected message is whatever new URL("") throws with, because every load is expected
        // to fail with that same text.
        String error = assertThrows(MalformedURLException.class, () -> new URL("")).getMessage();
        ApBanner banner = new ApBanner(shown.activity, 320, 50);
        banner.setAdListener(listener);
        banner.load();
        Ap360Banner banner360 = new Ap360Banner(shown.activity);
        banner360.setListener(listener);
        banner360.load();
        ApWidget widget = new ApWidget(shown.activity);
        widget.setListener(listener);
        widget.load();
        // The widget is loaded twice, yet only three reports are expected in all. The extra sleep
        // and idle below give a late fourth report time to arrive, so the equality check proves
        // this repeated load adds none.
        widget.load();
        awaitHeard(3);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nCopies(3, "failed: " + error), listener.heard);
        // The failed loads leave the widget's shared isShowing flag false.
        assertFalse(ApWidget.isShowing.get());
    }

    @Test
    public void preparedAdsShowThroughTheirLoaders() throws Exception {
        LinearLayout screen = new LinearLayout(shown.activity);
        shown.activity.setContentView(screen);
        ApBanner banner = new ApBanner(shown.activity, 320, 50);
        screen.addView(banner);
        banner.setAdListener(listener);
        banner.load();
        BannerAd image = new BannerAd();
        image.setWidth(320);
        image.setHeight(50);
        // The load is finished by hand with a ready 320x50 BannerAd. The listener's prepared ad
        // then puts a BannerAdView into the banner's layout when shown.
        new BannerLoadCallback(banner).onAdLoaded(image);
        listener.prepared.show();
        assertTrue(banner.layout.getChildAt(0) instanceof BannerAdView);

        Ap360Banner banner360 = new Ap360Banner(shown.activity);
        screen.addView(banner360);
        banner360.setListener(listener);
        banner360.load();
        AdModel page = new AdModel();
        page.setContentUrl(server.url("/page"));
        new AdLoadListener(banner360).onAdLoaded(page);
        listener.prepared.show();
        // The 360 banner shows an AdModel as an AdWebView that loads its content URL.
        assertEquals(server.url("/page"), shadowOf((AdWebView) banner360.layout.getChildAt(0)).getLastLoadedUrl());
        // Reports from both ads are awaited, four in all; only the second one is checked.
        awaitHeard(4);
        assertEquals("loaded", listener.heard.get(1));
    }

    @Test
    public void aClosedAdLeavesAp360Banner() {
        Ap360Banner banner = new Ap360Banner(shown.activity);
        shown.activity.setContentView(banner);
        banner.load();
        HtmlBannerAdData html = new HtmlBannerAdData();
        html.setContent("<p>ad</p>");
        html.setApiUrl(server.url("/api"));
        html.setNeedAddClose(true);
        // Because the close flag is set, the HtmlBannerView gets a second child. The page-finished
        // call is made before that child is clicked, and the click must leave the banner's layout
        // empty.
        new AdLoadListener(banner).onAdLoaded(html);
        HtmlBannerView shownAd = (HtmlBannerView) banner.layout.getChildAt(0);
        shadowOf(shownAd.webView).getWebViewClient().onPageFinished(shownAd.webView, "about:blank");
        shownAd.getChildAt(1).performClick();
        assertEquals(0, banner.layout.getChildCount());
    }
}
