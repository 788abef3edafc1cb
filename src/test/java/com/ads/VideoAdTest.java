/*
 * Tests the VAST video path on Robolectric. videoAd prepares a VideoAd whose file is downloaded
 * from a ReplyServer. show binds it with NativeVideoAdFactory into an AdChoiceLayout in a fresh
 * activity and returns the VastVideoView held by the loader's controller. Playback events are then
 * fired by hand through ShadowVideoView, and the main looper is advanced to run the view's timed
 * work. The tests check the trackers queued, the progress text, the close button and skip
 * countdown, the end card and content bar pages, player errors, and the fullscreen ApActivity
 * path. tearDown empties the tracking store and stops the server.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Records the callbacks as words in results, the same mapping ShownAd uses.
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onSuccess() {
            results.add("closed");
        }

        @Override
        public void onError(Exception e) {
            results.add("failed");
        }

        @Override
        public void onCancel() {
            results.add("clicked");
        }
    };
    private ReplyServer server;
    private AdChoiceLayout layout;

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
        server.replies.put("/video.mp4", "frames".getBytes());
        AirPush.init(app, "app", "key", true);
    }

    @After
    public void tearDown() throws Exception {
        // Reading the store empties it, so entries queued by this test are not left behind.
        queued();
        server.close();
    }

    // A prepared VAST ad (mode 1; VideoParams' own mode check reads a hidden name and always picks the web player).
    private VideoAd videoAd(boolean endCard) throws Exception {
        VideoAd ad = new VideoAd();
        ad.setAdParams(new AdParams("{}"));
        VideoParams params = new VideoParams("file", "vast", 320, 240);
        params.mode = 1;
        ad.setVideoParams(params);
        ad.setVideoWebUrl(server.url("/video.mp4"));
        ad.setVideoClickThrough("https://example.com/landing");
        // A 10000 ms duration puts the first quartile at 2500 ms, which is why a tick to 4000
        // reports one.
        ad.setDuration(10000);
        Events events = new Events();
        events.impressionUrls.add(server.url("/impression"));
        events.clickUrls.add(server.url("/click"));
        ad.setEvents(events);
        if (endCard) {
            ad.setEndCard(payload("card"));
            // With this end card set, completion later loads its URL in the view's web view.
            ad.getAdParams().endCardUrlMode = 1;
        }
        // prepare downloads the video before any view exists, so every test starts with a local
        // file.
        assertTrue(ad.prepare(app));
        return ad;
    }

    // An end card or content bar page with its show and click trackers.
    private AdPayload payload(String name) {
        AdPayload payload = new AdPayload();
        payload.url = server.url("/" + name);
        payload.impressions.add(server.url("/" + name + "-shown"));
        payload.trackers.add(server.url("/" + name + "-click"));
        return payload;
    }

    private VastVideoView show(VideoAd ad) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new AdChoiceLayout(activity);
        activity.setContentView(layout);
        NativeVideoAdFactory loader = new NativeVideoAdFactory(activity);
        assertTrue(loader.bind(layout, ad, callback));
        // The VastVideoView is read from the loader's presenter, which this cast requires to be a
        // VideoAdController.
        return (VastVideoView) ((VideoAdController) loader.presenter).adView;
    }

    // The tracking URLs queued so far (the local server answers 404, so they stay in the store).
    private static List<String> queued() throws Exception {
        PushQueue queue = PushQueue.getInstance();
        queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
        List<String> paths = new ArrayList<>();
        for (PageEntry entry; (entry = queue.store.next()) != null; queue.store.remove(entry.id)) {
            // Only the path is kept, so lists compare without the server's port.
            paths.add(Uri.parse(entry.url).getPath());
        }
        Collections.sort(paths);
        return paths;
    }

    private static void tick(VastVideoView view, int position) {
        // seekTo moves the shadow player's position, and 250 ms of looper time lets the view's
        // progress update read it.
        view.videoPlayer.seekTo(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @Test
    public void videoAdPlaysThroughTheLoader() throws Exception {
        VideoAd ad = videoAd(true);
        VastVideoView view = show(ad);
        ShadowVideoView player = shadowOf(view.videoPlayer);
        // The player is given the downloaded local file, not the web URL, and starts right away;
        // binding queues the impression.
        assertEquals(Uri.fromFile(new File(ad.getDownloadedVideoLocalUri())).toString(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(List.of("/impression"), queued());

        shadowOf(Looper.getMainLooper()).idle();
        CharSequence remaining = view.progressTextView.getText();
        // The lifetime map is cleared so the check below sees only what this tick reports.
        ad.getLifetimeEvents().clear();
        tick(view, 4000);
        assertNotEquals(remaining.toString(), view.progressTextView.getText().toString());
        // a tick past the first quartile (2.5 s) reports it
        assertEquals(Collections.singletonMap("", 1), ad.getLifetimeEvents());

        // Mute reaches onMute, whose getSystemService name is hidden: no AudioManager, so the stream stays on.
        view.muteButton.performClick();
        assertTrue(view.muted);
        assertFalse(app.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_MUSIC));

        // Completion deletes the downloaded file, loads the end card, shows the close button,
        // hides the progress text, and queues the card's show tracker.
        player.getOnCompletionListener().onCompletion(null);
        assertFalse(new File(ad.getDownloadedVideoLocalUri()).exists());
        assertEquals(server.url("/card"), shadowOf(view.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.closeButton.getVisibility());
        assertEquals(View.GONE, view.progressTextView.getVisibility());
        assertEquals(List.of("/card-shown"), queued());

        player.setDuration(10000);
        view.closeButton.performClick();
        assertEquals(List.of("closed"), results);
        // Close reports "closed" and takes the view out of its parent.
        assertNull(view.getParent());
        // Every lifetime key is hidden (""): the values land on one key, the last one (seconds left) stays.
        assertEquals(Collections.singletonMap("", 6), ad.getLifetimeEvents());
    }

    @Test
    public void touchingTheVideoOpensTheClickThroughAndCallsClicked() throws Exception {
        VastVideoView view = show(videoAd(false));
        // This call discards the impression so the check after the touch sees only the click
        // tracker.
        queued();
        // One touch on the player opens the click-through, reports "clicked", queues the click
        // tracker and removes the view.
        view.videoPlayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("https://example.com/landing", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(List.of("clicked"), results);
        assertEquals(List.of("/click"), queued());
        assertNull(view.getParent());
    }

    @Test
    public void contentBarReportsItsShowAndClick() throws Exception {
        VideoAd ad = videoAd(false);
        AdPayload bar = payload("bar");
        ad.setContentBar(bar);
        // The bar is set on the ad before show, because the view builds its contentBar while
        // binding.
        ad.getAdParams().bannerMargin = 1;
        VastVideoView view = show(ad);
        ContentBarWebView web = view.contentBar;
        queued();
        assertEquals(bar.url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, bar.url);
        assertEquals(List.of("/bar-shown"), queued());
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // After a touch, the bar's link is handled by the client, which returns true and queues
        // the bar's click tracker.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/bar-offer"));
        assertEquals(List.of("/bar-click"), queued());
        assertNull(view.getParent());
    }

    @Test
    public void closeButtonCountsDownToTheSkipOffsetOrWaitsForTheEnd() throws Exception {
        VideoAd skippable = videoAd(false);
        skippable.setSkipable(true);
        skippable.setSkipableOffset(3000);
        VastVideoView view = show(skippable);
        tick(view, 1000);
        // With a 3000 ms offset and the position at 1000 ms, the button is visible but disabled
        // and shows the seconds left: (3000 - 1000) / 1000 = 2.
        assertEquals(Arrays.asList(View.VISIBLE, false, "2"), Arrays.asList(view.closeButton.getVisibility(),
                view.closeButton.isEnabled(), view.closeButton.getText().toString()));
        tick(view, 3000);
        // Once the position reaches the offset the button is enabled, and a click closes the ad.
        assertTrue(view.closeButton.isEnabled());
        view.closeButton.performClick();
        assertEquals(List.of("closed"), results);

        // Without a skip offset the button waits for the end; without an end card the completion closes the ad.
        view = show(videoAd(false));
        assertEquals(View.GONE, view.closeButton.getVisibility());
        shadowOf(view.videoPlayer).getOnCompletionListener().onCompletion(null);
        // Without an end card the web view stays null, and completion closes the ad, adding a
        // second "closed".
        assertNull(view.webView);
        assertEquals(List.of("closed", "closed"), results);
    }

    @Test
    public void endCardTakesATouchAfterItsUnlockDelay() throws Exception {
        VastVideoView view = show(videoAd(true));
        shadowOf(view.videoPlayer).getOnCompletionListener().onCompletion(null);
        EndCardWebView card = (EndCardWebView) view.webView;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        card.dispatchTouchEvent(down);
        // The first touch comes before the unlock delay and is not recorded; after 500 ms of
        // looper time the same event is taken.
        assertFalse(card.touched);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        card.dispatchTouchEvent(down);
        // Wrapping the link for the click redirect needs a hidden charset name: the link is dropped.
        assertTrue(shadowOf(card).getWebViewClient().shouldOverrideUrlLoading(card, "https://example.com/offer"));
        // The link is consumed but starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // With directClickUrl set, the link opens as given, reports "clicked" and queues the
        // card's click tracker.
        view.ad.getAdParams().directClickUrl = true;
        card.dispatchTouchEvent(down);
        shadowOf(card).getWebViewClient().shouldOverrideUrlLoading(card, "https://example.com/offer");
        assertEquals("https://example.com/offer", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(List.of("clicked"), results);
        assertTrue(queued().contains("/card-click"));
    }

    @Test
    public void playerErrorFailsTheAdAndPlayPauseStopsTheTick() throws Exception {
        VastVideoView view = show(videoAd(false));
        // The play/pause control is the child placed right after the player.
        View playPause = view.getChildAt(view.indexOfChild(view.videoPlayer) + 1);
        playPause.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(view.videoPlayer).getCurrentVideoState());
        CharSequence remaining = view.progressTextView.getText();
        tick(view, 4000);
        // While paused, a tick leaves the progress text unchanged; after a second click resumes
        // playback, it changes.
        assertEquals(remaining, view.progressTextView.getText());
        playPause.performClick();
        tick(view, 4000);
        assertNotEquals(remaining.toString(), view.progressTextView.getText().toString());

        // onError returns true and reports "failed".
        assertTrue(shadowOf(view.videoPlayer).getOnErrorListener().onError(null, 1, 0));
        assertEquals(List.of("failed"), results);
    }

    @Test
    public void webPlayerStopsAtItsHiddenPageBaseUrl() throws Exception {
        VideoAd ad = videoAd(false);
        // Mode 0 takes the web player path. Binding returns false and reports "failed", and
        // building VideoAdContainer directly throws StringIndexOutOfBoundsException.
        ad.getVideoParams().mode = 0;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new NativeVideoAdFactory(activity).bind(new AdChoiceLayout(activity), ad, callback));
        assertEquals(List.of("failed"), results);
        assertThrows(StringIndexOutOfBoundsException.class, () -> new VideoAdContainer(activity, ad));
    }

    @Test
    public void fullscreenHelperShowsTheAdInApActivity() throws Exception {
        List<Integer> states = new ArrayList<>();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), m -> states.add(m.what)));
        FullscreenActivityHelper helper = new FullscreenActivityHelper(videoAd(false));
        // Checks that the helper, with the ad it holds, writes through Java serialization without
        // error.
        new ObjectOutputStream(OutputStream.nullOutputStream()).writeObject(helper);
        ApActivity.start(app, helper, messenger);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The first creation only turns the screen; the recreated landscape activity shows the ad.
        ApActivity first = Robolectric.buildActivity(ApActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, first.getRequestedOrientation());
        ActivityController<ApActivity> controller = Robolectric.buildActivity(ApActivity.class, intent);
        // Asking for landscape before setup lets this second creation skip the turn and show the
        // ad.
        controller.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ApActivity activity = controller.setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        VastVideoView view = null;
        // Keeps the last VastVideoView among the children of the content view's first child.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof VastVideoView) {
                view = (VastVideoView) content.getChildAt(i);
            }
        }
        shadowOf(view.videoPlayer).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After completion the activity finishes, and the messenger has received exactly two
        // messages, what 3 then 1, in that order.
        assertEquals(List.of(3, 1), states);
    }
}
