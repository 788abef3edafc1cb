/*
 * Each test builds one banner type with the shared settings from banner and loads it into
 * ShownAd's layout through a single MultiAdTypeFactory. It then checks the impression report,
 * clicks the banner, and runs the shared checks for the landing page, the click report, the
 * refresh, the close and a refused second load. The server answers the landing, impression and
 * click URLs, while ShownAd records opened URLs, queued reports and callback results in order.
 */
package com.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/**
 * Types 1, 3 and 5 through MultiAdTypeFactory: the banner shown with its impression, a click (the banner hides until
 * its click refresh time), a close through its close icon, and a second load into the busy loader failing.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTypesTest {
    private final ReplyServer server = ShownAd.newServer();
    private final ShownAd shown = new ShownAd();
    private final String landing = server.url("/landing");
    /**
     * One loader per test, shared by the first load and by the final load that must fail.
     */
    private final AdLoader loader = new MultiAdTypeFactory(shown.activity, 0);

    @After
    public void stop() {
        server.close();
    }

    private <T extends BannerAd> T banner(T ad) {
        ad.setWidth(320);
        ad.setHeight(50);
        ad.setBannerBackgroundColor("#336699");
        ad.setUrl(landing);
        // The impression and click URLs are what shown.queued() reports once each event fires.
        ad.setApImpressionEvent(server.url("/impression"));
        ad.setApClickEvent(server.url("/click"));
        // Adds the close icon that the shared checks click as the banner's last child.
        ad.setNeedAddCloseButton(true);
        return ad;
    }

    private ViewGroup load(BannerAd ad) {
        // load returns true when the loader takes the ad; idling lets the view be added, after
        // which it is the layout's first child.
        assertTrue(loader.load(shown.layout, ad, shown));
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) shown.layout.getChildAt(0);
    }

    private void assertClickedClosedAndFailed(ViewGroup banner, BannerAd ad) throws Exception {
        assertEquals(landing, shown.opened());
        // Only the click URL is listed now, after the impression was already read when the banner
        // loaded.
        assertEquals(singletonList(server.url("/click")), shown.queued());
        // The banner is hidden by the click, and with no click refresh time set, one idle brings
        // it back.
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        assertFalse(loader.load(shown.layout, ad, shown));
        // Clicked comes from the click, closed from the close icon, and failed from the refused
        // second load.
        assertEquals(asList("clicked", "closed", "failed"), shown.results);
    }

    @Test
    public void imageBanner() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG, so prepare can load the image; prepare must succeed for the ImageView to
        // have a drawable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.replies.put("/image.png", png.toByteArray());
        BannerAd ad = banner(new BannerAd());
        ad.setAdImageUrl(server.url("/image.png"));
        assertTrue(ad.prepare(shown.activity));

        BannerAdView view = (BannerAdView) load(ad);
        assertNotNull(((ImageView) view.anchorView).getDrawable());
        assertEquals(singletonList(server.url("/impression")), shown.queued());
        view.performClick();
        assertClickedClosedAndFailed(view, ad);
    }

    @Test
    public void textBanner() throws Exception {
        TextAdData ad = banner(new TextAdData());
        ad.setTitle("Title");
        ad.setText("Text");
        ad.setTextColor("#ffffff");

        ViewGroup view = load(ad);
        assertEquals(singletonList(server.url("/impression")), shown.queued());
        view.performClick();
        assertClickedClosedAndFailed(view, ad);
    }

    @Test
    public void htmlBanner() throws Exception {
        HtmlAdData ad = banner(new HtmlAdData());
        ad.setSubType("");
        ad.setTag("<p>ad</p>");
        ad.setTagType(1);

        // Tag type 1 puts the tag into the WebView as data, which the shadow's last
        // loadDataWithBaseURL shows.
        HtmlAdView view = (HtmlAdView) load(ad);
        assertEquals("<p>ad</p>", shadowOf(view.webView).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(view.webView).getWebViewClient();
        // The impression is reported only when the page finishes, so the client callback is driven
        // by hand.
        client.onPageFinished(view.webView, "about:blank");
        assertEquals(singletonList(server.url("/impression")), shown.queued());
        // Before any touch the link is not overridden and counts as no click; after ShownAd.touch
        // the same link is taken as the click.
        assertFalse(client.shouldOverrideUrlLoading(view.webView, landing));
        ShownAd.touch(view);
        client.shouldOverrideUrlLoading(view.webView, landing);
        assertClickedClosedAndFailed(view, ad);
    }
}
