/*
 * Tests the MRAID tag ad in the interstitial loader, AdViewFactory, and in the inline banner
 * loader, MultiAdTypeFactory. Each test puts an AdChoiceLayout on a fresh activity and loads a tag
 * ad into it. load then drives the WebView client by hand and returns the page's JS bridge, whose
 * calls stand for what the page would do. The callback records cancel, success and error as
 * clicked, closed and failed, and several tests read reports from PushQueue after flushing its
 * worker. activity sets layout and show sets host, so they must run before either field is used.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.shell.NativeLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MraidAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    private AdChoiceLayout layout;
    private InterstitialMraidView host;

    // Tag markup: with a URL, MraidAdView.loadAd's hidden suffix check always matches and cuts the URL out of range.
    private static MraidAdData ad(String apiUrl) {
        MraidAdData ad = new MraidAdData();
        ad.setTag("<html><body>ad</body></html>");
        ad.setTagType(1);
        ad.setApiUrl(apiUrl);
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The labels record what each call means to the ad's listener: cancel is the click and success
     * is the close.
     */
    private final AdCallback callback = new AdCallback() {
        public void onSuccess() { results.add("closed"); }
        public void onCancel() { results.add("clicked"); }
        public void onError(Exception e) { results.add("failed"); }
    };

    private Activity activity() {
        // setup takes the activity through resume before the layout becomes its content view, and
        // each call replaces layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new AdChoiceLayout(activity);
        activity.setContentView(layout);
        return activity;
    }

    // Drives the page load as the WebView would and gives the JS bridge the page calls.
    private static JsInterface load(MraidView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Started and then finished, as a real load would signal; idling runs work posted from
        // these callbacks before the bridge is fetched.
        client.onPageStarted(view, null, null);
        client.onPageFinished(view, null);
        idle();
        return (JsInterface) shadowOf(view).getJavascriptInterface(NativeLoader.spu(""));
    }

    // Loads the ad through the interstitial's loader, in a layout on an activity's screen.
    private JsInterface show(MraidAdData ad) {
        AdViewFactory loader = new AdViewFactory(activity());
        assertTrue(loader.load(layout, ad, callback));
        // The loader's presenter keeps the view it made, which for a tag ad here is an
        // InterstitialMraidView.
        host = (InterstitialMraidView) loader.presenter.adView;
        return load(host.webView);
    }

    private void touch() {
        // Down time and event time are both now, so the view sees a current touch; only after a
        // touch do links count as clicks.
        long now = SystemClock.uptimeMillis();
        host.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void loadedTagReportsItsLoadAndShowsTheCloseButton() throws Exception {
        AirPush.init(app, "app", "key", false);
        ReplyServer server = new ReplyServer();
        MraidAdData ad = ad(server.url("/api"));
        ad.setAddClose(true);
        show(ad);
        assertEquals("<html><body>ad</body></html>", shadowOf(host.webView).getLastLoadDataWithBaseURL().data);
        assertNotNull(host.closeButton);
        PushQueue queue = PushQueue.getInstance();
        // The empty task flushes the worker so the load report is in the store; it is removed
        // after reading so the store does not keep it.
        queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
        PageEntry report = queue.store.next();
        queue.store.remove(report.id);
        assertEquals(server.url("/api"), report.url);
        server.close();
        // The button shown at load is kept so that, after the add-close delay, a new button
        // attached to the host can be told apart from it.
        View shownOnLoad = host.closeButton;
        shadowOf(Looper.getMainLooper()).idleFor(ad.getAddCloseDelay(), TimeUnit.MILLISECONDS);
        assertTrue(host.closeButton != shownOnLoad && host.closeButton.getParent() == host);
        host.closeButton.performClick();
        // The close button ends the ad with closed as the only result.
        assertEquals(Arrays.asList("closed"), results);
    }

    @Test
    public void eachActionCallStartsItsIntentAndCallsClicked() {
        JsInterface bridge = show(ad(null));
        bridge.open("http://example.test/");
        bridge.downloadApp("com.example");
        bridge.sendSms("555", "hi");
        bridge.createCalendarEvent("{\"summary\":\"s\"}");
        bridge.playVideo("http://example.test/v.mp4");
        bridge.showDialer("555");
        bridge.showLocation("1", "2");
        ShadowApplication shadow = shadowOf(app);
        List<String> started = new ArrayList<>();
        // The shadow hands back started intents newest first, so adding each at the front restores
        // call order.
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
            started.add(0, i.getAction() + " " + i.getDataString());
        }
        assertEquals(Arrays.asList(
                "android.intent.action.VIEW http://example.test/",
                "android.intent.action.VIEW com.example", // the store link's prefix is hidden
                "android.intent.action.SENDTO smsto:555",
                "android.intent.action.INSERT content://com.android.calendar/events",
                "android.intent.action.VIEW http://example.test/v.mp4",
                "android.intent.action.DIAL tel:555",
                "android.intent.action.VIEW geo:1,2?q=1,2"), started);
        assertEquals(7, results.size());
        // Seven calls give seven results, all of them clicked.
        assertTrue(results.stream().allMatch("clicked"::equals));
    }

    // An error reaches the ad's listener as onClick, which ends the ad: closed.
    @Test
    public void badArgumentsLoadErrorsAndCloseCallClosed() {
        JsInterface bridge = show(ad(null));
        bridge.downloadApp("");
        bridge.sendSms(null, "hi");
        bridge.createCalendarEvent(null);
        bridge.playVideo("");
        bridge.showLocation("", "2");
        shadowOf(host.webView).getWebViewClient().onReceivedError(host.webView, -2, null, null);
        bridge.close();
        // Seven calls give six closed results, so one of them reports nothing, and none of them
        // starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("closed", "closed", "closed", "closed", "closed", "closed"), results);
    }

    @Test
    public void linksPassOnlyAfterATouch() {
        show(ad(null));
        WebViewClient client = shadowOf(host.webView).getWebViewClient();
        // Before a touch the link is still overridden but nothing opens; after the touch it opens
        // in an activity and is the only click.
        assertTrue(client.shouldOverrideUrlLoading(host.webView, "http://example.test/a"));
        assertNull(shadowOf(app).getNextStartedActivity());
        touch();
        assertTrue(client.shouldOverrideUrlLoading(host.webView, "http://example.test/b"));
        assertEquals("http://example.test/b", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("clicked"), results);
    }

    @Test
    public void resizeTakesTheExpandPropertiesSizeAndMovesTheCloseButton() throws Exception {
        JsInterface bridge = show(ad(null));
        // The JSON carries 200 under a single key; resize sets the layout to 200 by 200 and the
        // close button's left margin to 200 dp in pixels.
        bridge.setExpandProperties(new JSONObject().put(NativeLoader.spu(""), 200).toString());
        bridge.resize();
        idle();
        assertEquals(Arrays.asList(200, 200), Arrays.asList(layout.getLayoutParams().width, layout.getLayoutParams().height));
        RelativeLayout.LayoutParams close = (RelativeLayout.LayoutParams) host.closeButton.getLayoutParams();
        assertEquals(ViewUtils.dipToPxRounded(app, 200), close.leftMargin);
        // expand with a URL widens the layout to -1, MATCH_PARENT, and loads that URL into the
        // same WebView.
        bridge.expand("http://example.test/full");
        assertEquals(-1, layout.getLayoutParams().width);
        assertEquals("http://example.test/full", shadowOf(host.webView).getLastLoadedUrl());
    }

    @Test
    public void thePageHearsWhetherTheViewIsViewableAsItLeavesAndJoinsTheWindow() {
        show(ad(null));
        ViewGroup parent = (ViewGroup) host.webView.getParent();
        // Leaving the window makes the page receive "false" as evaluated JavaScript, and rejoining
        // it gives "true".
        parent.removeView(host.webView);
        idle();
        assertEquals("false", shadowOf(host.webView).getLastEvaluatedJavascript());
        parent.addView(host.webView);
        idle();
        assertEquals("true", shadowOf(host.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void html5VideoMovesIntoTheLayoutUntilItsViewIsHidden() {
        show(ad(null));
        FrameLayout frame = new FrameLayout(app);
        VideoView video = new VideoView(app);
        video.setFocusableInTouchMode(true);
        frame.addView(video);
        video.requestFocus();
        // The video, focused inside the frame, ends up directly in the ad layout rather than in
        // the frame; hiding the custom view detaches it again.
        host.webView.getWebChromeClient().onShowCustomView(frame, null);
        assertEquals(layout, video.getParent());
        host.webView.getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
    }

    @Test
    public void inlineBannerShowsWhenLoadedReportsItsEventsAndComesBackAfterAClick() throws Exception {
        AirPush.init(app, "app", "key", false);
        ReplyServer server = new ReplyServer();
        MraidAdData ad = ad(server.url("/api"));
        // A click refresh time of 2, which the test later waits out as two seconds of looper time.
        ad.setClickRefreshTime(2);
        MultiAdTypeFactory loader = new MultiAdTypeFactory(activity(), 0);
        assertTrue(loader.load(layout, ad, callback));
        AdPlacement placement = (AdPlacement) loader.presenter.adView;
        // The placement stays GONE until its page finishes loading.
        assertEquals(View.GONE, placement.getVisibility());
        MraidView first = placement.webView;
        JsInterface bridge = load(first);
        assertEquals(View.VISIBLE, placement.getVisibility());

        // open starts the browser and hides the placement until the refresh time has passed.
        bridge.open("http://example.test/");
        idle();
        assertEquals("http://example.test/", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, placement.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // After the refresh, a new WebView replaces the first and the placement is back in the
        // layout.
        assertTrue(placement.webView != first && placement.getParent() == layout);
        load(placement.webView).close();
        assertEquals(Arrays.asList("clicked", "closed"), results);

        PushQueue queue = PushQueue.getInstance();
        queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
        // Closed only after the worker flush, once the reports are in the store.
        server.close();
        List<String> reports = new ArrayList<>();
        // Drains the store, removing each entry after reading it; three reports in total, all to
        // the API URL.
        for (PageEntry e; (e = queue.store.next()) != null; queue.store.remove(e.id)) {
            reports.add(e.url);
        }
        assertEquals(Arrays.asList(server.url("/api"), server.url("/api"), server.url("/api")), reports);
    }

    @Test
    public void interstitialActivityRunsUntilItsHiddenBackgroundColour() {
        // A null messenger is accepted; the activity is then built from the intent the application
        // started.
        ApActivity.start(app, new InterstitialActivityAd(ad(null), new TouchInfo(10, 400, 0xff336699)), null);
        ActivityController<ApActivity> activity =
                Robolectric.buildActivity(ApActivity.class, shadowOf(app).getNextStartedActivity());
        assertThrows(StringIndexOutOfBoundsException.class, activity::setup);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.get().getRequestedOrientation());
    }

    @Test
    public void interstitialLoaderAlsoShowsVideoAdsAndFailsOtherTypes() throws Exception {
        ReplyServer server = new ReplyServer();
        server.replies.put("/video.mp4", "frames".getBytes());
        VideoAd video = new VideoAd();
        video.setAdParams(new AdParams("{}"));
        VideoParams params = new VideoParams("file", "vast", 320, 240);
        params.mode = 1;
        video.setVideoParams(params);
        video.setVideoWebUrl(server.url("/video.mp4"));
        video.setEvents(new Events());
        // prepare downloads the video from the server, so the server can be closed once prepare
        // returns true.
        assertTrue(video.prepare(app));
        server.close();
        AdViewFactory loader = new AdViewFactory(activity());
        assertTrue(loader.load(layout, video, callback));
        // The loader shows the prepared video ad as a VastVideoView placed in the layout.
        assertEquals(layout, ((VastVideoView) loader.presenter.adView).getParent());
        // This loader does not show an AdModel: load returns false and the callback reports
        // failed, the only result in this test.
        assertFalse(new AdViewFactory(app).load(layout, new AdModel(), callback));
        assertEquals(Arrays.asList("failed"), results);
    }
}
