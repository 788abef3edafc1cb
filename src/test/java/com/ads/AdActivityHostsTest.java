/*
 * Tests how ad hosts reach ApActivity, and how the overlay widget is shown and dismissed. Each
 * test builds an ad, hands it to ApActivity.start or to an ApWidget, drives the main looper, and
 * then reads the ordered states that HeardListener recorded. JUnit makes a fresh instance per test
 * method, so the server, ShownAd and listener never carry over, though the server must still be
 * closed in stop. startedActivity pops one intent per call, so it must be called once for each
 * start, in the order the starts happened.
 */
package com.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad activity's hosts as ApActivity runs them from start()'s intent, and the states they send the app. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityHostsTest {
    /**
     * Closed in stop after every test, whether it passed or failed.
     */
    private final ReplyServer server = ShownAd.newServer();
    private final ShownAd shown = new ShownAd();
    private final HeardListener listener = new HeardListener();

    @After
    public void stop() {
        server.close();
    }

    // Android creates the activity from the intent that ApActivity.start sent.
    private ActivityController<ApActivity> startedActivity() {
        // getNextStartedActivity takes the intent off the shadow's queue, so each start is read
        // exactly once; a null here would fail at getComponent.
        Intent intent = shadowOf(shown.activity).getNextStartedActivity();
        assertEquals(ApActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is only built here; the caller chooses when to run setup, which is where
        // the host's code runs.
        return Robolectric.buildActivity(ApActivity.class, intent);
    }

    @Test
    public void restoredHostsOfTypes7And9RunUntilTheirHiddenBackgroundColour() {
        CloseableAdData page = new CloseableAdData();
        page.setContentUrl(server.url("/page"));
        HtmlBannerAdData html = new HtmlBannerAdData();
        html.setContent("<p>ad</p>");
        TouchInfo touch = new TouchInfo(10, 400, 0xff336699);
        for (AdActivityBase host : asList(new InterstitialPresenter(page, touch), new BannerActivityAd(html, touch))) {
            ApActivity.start(shown.activity, host, ViewUtils.createListenerMessenger(listener));
            ActivityController<ApActivity> activity = startedActivity();
            // setup throws partway through, but the activity has already asked for portrait, which
            // the next assertion checks for both hosts.
            assertThrows(StringIndexOutOfBoundsException.class, activity::setup);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.get().getRequestedOrientation());
        }
        // Draining the main looper delivers anything posted to the listener's messenger; the empty
        // list shows neither host sent a state before stopping.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(emptyList(), listener.heard);
    }

    @Test
    public void hostCallbacksSendTheirStatesThroughTheListenersMessenger() {
        OverlayAdPresenter host = new OverlayAdPresenter(new AdModel());
        host.setMessenger(ViewUtils.createListenerMessenger(listener));
        AdCallbackImpl callback = new AdCallbackImpl(host, shown.activity);
        // Each callback becomes a state on the host's messenger: cancel is heard as clicked, error
        // as "failed: " plus the message, and success as closed.
        callback.onCancel();
        callback.onError(new AdException(""));
        callback.onSuccess();
        // One of these callbacks finishes the activity given to AdCallbackImpl, while the states
        // stay queued until the looper idles.
        assertTrue(shown.activity.isFinishing());
        host.setState(3);
        // Nothing is heard before this idle, and then the four states arrive in the order they
        // were sent, with state 3 heard as opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("clicked", "failed: ", "closed", "opened"), listener.heard);
    }

    // What a fetch hands the widget: the app is told, and shows it.
    private ApWidget shownWidget(Activity activity, BaseAd ad) {
        ApWidget widget = new ApWidget(activity);
        widget.setListener(listener);
        // isShowing is static, so it outlives the widget; the tap and pause tests check that
        // dismissal clears it.
        ApWidget.isShowing.set(true);
        // onAdLoaded passes the ad to the listener as a prepared ad, so heard gets "loaded" and
        // prepared is set before show is called on it.
        new WidgetState(widget).onAdLoaded(ad);
        listener.prepared.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(widget.dismisser.widgetView.isAttachedToWindow());
        return widget;
    }

    private static void tap(ApWidget widget) {
        // A single ACTION_UP at (100, 300), with down time and event time 0, is enough for the
        // widget to act on the tap.
        widget.dismisser.widgetView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void tappedOverlayWidgetGoesAndOpensApActivityWhoseHostRunsUntilItsHiddenColour() {
        AdModel overlay = new AdModel();
        overlay.setContentUrl(server.url("/page"));
        ApWidget widget = shownWidget(shown.activity, overlay);
        tap(widget);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(widget.dismisser.widgetView.isAttachedToWindow());
        assertFalse(ApWidget.isShowing.get());
        // The tap both removed the widget and started ApActivity from the shown activity, whose
        // setup then stops like the restored hosts above.
        assertThrows(StringIndexOutOfBoundsException.class, startedActivity()::setup);
    }

    @Test
    public void widgetGoesWhenItsActivityPauses() {
        ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
        ApWidget widget = shownWidget(app.get(), new AdModel());
        // Pausing the activity alone dismisses the widget, and unlike a tap it starts no activity.
        app.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(widget.dismisser.widgetView.isAttachedToWindow());
        assertFalse(ApWidget.isShowing.get());
        assertEquals(null, shadowOf(app.get()).getNextStartedActivity());
    }

    @Test
    public void tappedBannerWidgetRevealsTheBannerInPlace() throws Exception {
        BannerAd image = new BannerAd();
        image.setWidth(320);
        image.setHeight(50);
        image.setUrl(server.url("/landing"));
        image.setNeedAddCloseButton(true);
        tap(shownWidget(shown.activity, image));
        // At this point only loaded and opened have been heard; the banner sits in an overlay
        // added as the content view's last child.
        assertEquals(asList("loaded", "opened"), listener.heard);
        ViewGroup content = shown.activity.findViewById(android.R.id.content);
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        RevealFrameLayout reveal = (RevealFrameLayout) overlay.getChildAt(0);
        // The overlay holds the reveal frame first and the choice layout second, and the layout
        // stays invisible until the reveal has run.
        AdChoiceLayout layout = (AdChoiceLayout) overlay.getChildAt(1);
        assertEquals(View.INVISIBLE, layout.getVisibility());
        // Two seconds of looper time let the reveal finish, after which both views are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, reveal.getVisibility());
        assertEquals(View.VISIBLE, layout.getVisibility());

        BannerAdView banner = (BannerAdView) layout.getChildAt(0);
        // A click on the banner opens its landing URL through the activity; the banner's last
        // child is its close button.
        banner.performClick();
        assertEquals(server.url("/landing"), shown.opened());
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        // One second lets the close run: the overlay leaves the content view (index -1), and
        // clicked then closed follow the earlier two states.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-1, content.indexOfChild(overlay));
        assertEquals(asList("loaded", "opened", "clicked", "closed"), listener.heard);
    }
}
