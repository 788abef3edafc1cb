/*
 * Drives three loaders into the ShownAd layout: AdTypeSixFactory with an AdModel, BannerAdFactory
 * with a CloseableAdData and AdTypeNineFactory with HtmlBannerAdData. The WebViewClient callbacks
 * are then fired by hand through Robolectric shadows. Each test checks the view put in the layout,
 * the URL or HTML it loaded, the trackers queued on page finish and on a click, and the activity a
 * link opens. It then checks that the callback words arrive in the order clicked, closed, failed.
 * The ReplyServer here only supplies addresses for pages and trackers.
 */
package com.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Types 6, 7 and 9 through their own loaders: the view shown, its page load, a click, a close, a load error. */
@RunWith(RobolectricTestRunner.class)
public class SingleTypeLoaderTest {
    private final ReplyServer server = ShownAd.newServer();
    private final ShownAd shown = new ShownAd();
    private final String landing = server.url("/landing");

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void overlayPage() throws Exception {
        AdModel ad = new AdModel();
        ad.setContentUrl(server.url("/page"));
        ad.setApImpressionEvent(server.url("/impression"));
        ad.setApClickEvent(server.url("/click"));
        assertTrue(new AdTypeSixFactory(shown.activity).load(shown.layout, ad, shown));

        AdWebView view = (AdWebView) shown.layout.getChildAt(0);
        assertEquals(server.url("/page"), shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, server.url("/page"));
        // The page finishes twice but the impression is queued only once.
        client.onPageFinished(view, server.url("/page"));
        assertEquals(singletonList(server.url("/impression")), shown.queued());

        // On the overlay page a link opens the landing activity and queues the click tracker with
        // no touch first, unlike the closeable page below.
        client.shouldOverrideUrlLoading(view, landing);
        assertEquals(landing, shown.opened());
        assertEquals(singletonList(server.url("/click")), shown.queued());
        ((WebViewJsBridge) shadowOf(view).getJavascriptInterface("")).close();
        // Idling the main looper after the bridge's close lets the close finish before results are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Error code -2 on the page URL is the load failure that adds "failed".
        client.onReceivedError(view, -2, "", server.url("/page"));
        assertEquals(asList("clicked", "closed", "failed"), shown.results);
    }

    @Test
    public void aLoadWaitsForItsContainerToShowAndAPausedOneShowsNothing() {
        AdModel ad = new AdModel();
        ad.setContentUrl(server.url("/page"));
        AdChoiceLayout waiting = new AdChoiceLayout(shown.activity);
        AdLoader loader = new AdTypeSixFactory(shown.activity);
        // load returns true although this layout is not yet in a window; the loader adds its view
        // only once the container is shown.
        assertTrue(loader.load(waiting, ad, shown));
        AdChoiceLayout paused = new AdChoiceLayout(shown.activity);
        AdLoader pausedLoader = new AdTypeSixFactory(shown.activity);
        assertTrue(pausedLoader.load(paused, ad, shown));
        // The second loader is paused before its container is ever shown.
        assertTrue(pausedLoader.pause());
        assertEquals(0, waiting.getChildCount());

        LinearLayout screen = new LinearLayout(shown.activity);
        screen.addView(waiting);
        screen.addView(paused);
        shown.activity.setContentView(screen);
        // One second of looper time lets the waiting loader see its container shown and add its
        // AdWebView. The paused loader adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waiting.getChildAt(0) instanceof AdWebView);
        assertEquals(0, paused.getChildCount());
    }

    @Test
    public void closeablePage() throws Exception {
        CloseableAdData ad = new CloseableAdData();
        ad.setContentUrl(server.url("/page"));
        ad.setApImpressionEvent(server.url("/impression"));
        assertTrue(new BannerAdFactory(shown.activity).load(shown.layout, ad, shown));

        CloseableAdLayout layout = (CloseableAdLayout) shown.layout.getChildAt(0);
        WebView page = layout.contentView;
        assertEquals(server.url("/page"), shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, server.url("/page"));
        assertEquals(singletonList(server.url("/impression")), shown.queued());

        client.shouldOverrideUrlLoading(page, landing);
        // Before any touch, a link on the closeable page starts no activity. After ShownAd.touch
        // the same link opens the landing page.
        assertEquals(null, shown.opened());
        ShownAd.touch(page);
        client.shouldOverrideUrlLoading(page, landing);
        assertEquals(landing, shown.opened());
        // Child 1 of the CloseableAdLayout is the close control; clicking it reports "closed".
        layout.getChildAt(1).performClick();
        client.onReceivedError(page, -2, "", server.url("/page"));
        assertEquals(asList("clicked", "closed", "failed"), shown.results);
    }

    @Test
    public void htmlDialog() throws Exception {
        HtmlBannerAdData ad = new HtmlBannerAdData();
        ad.setContent("<p>ad</p>");
        ad.setApiUrl(server.url("/api"));
        ad.setNeedAddClose(true);
        ad.setApImpressionEvent(server.url("/impression"));
        ad.setApClickEvent(server.url("/click"));
        assertTrue(new AdTypeNineFactory(shown.activity).load(shown.layout, ad, shown));

        HtmlBannerView banner = (HtmlBannerView) shown.layout.getChildAt(0);
        HtmlBannerWebView page = banner.webView;
        // The HTML content is loaded as data with a base URL, not fetched from the server.
        assertEquals("<p>ad</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, "about:blank");
        // Page finish queues both the api URL and the impression; the list is sorted, so /api
        // comes first.
        assertEquals(asList(server.url("/api"), server.url("/impression")), shown.queued());

        ShownAd.touch(page);
        client.shouldOverrideUrlLoading(page, landing);
        assertEquals(landing, shown.opened());
        // The click queues the api URL again along with the click tracker.
        assertEquals(asList(server.url("/api"), server.url("/click")), shown.queued());
        banner.getChildAt(1).performClick();
        client.onReceivedError(page, -2, "", "about:blank");
        assertEquals(asList("clicked", "closed", "failed"), shown.results);
    }
}
