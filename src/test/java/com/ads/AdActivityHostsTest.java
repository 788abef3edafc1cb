package com.ads;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad activity's hosts as ApActivity runs them from start()'s intent, and the states they send the app. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityHostsTest {
    private final ReplyServer server = ShownAd.newServer();
    private final ShownAd shown = new ShownAd();
    private final HeardListener listener = new HeardListener();

    @After
    public void stop() {
        server.close();
    }

    // Android creates the activity from the intent that ApActivity.start sent.
    private ActivityController<ApActivity> startedActivity() {
        Intent intent = shadowOf(shown.activity).getNextStartedActivity();
        assertEquals(ApActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ApActivity.class, intent);
    }

    @Test
    public void restoredHostsOfTypes7And9RunUntilTheirHiddenBackgroundColour() {
        AdConfig page = new AdConfig();
        page.setContentUrl(server.url("/page"));
        AdConfig2 html = new AdConfig2();
        html.setContent("<p>ad</p>");
        TouchInfo touch = new TouchInfo(10, 400, 0xff336699);
        for (AdActivityBase host : asList(new InterstitialPresenter(page, touch), new BannerActivityAd(html, touch))) {
            ApActivity.start(shown.activity, host, ViewUtils.createListenerMessenger(listener));
            ActivityController<ApActivity> activity = startedActivity();
            assertThrows(StringIndexOutOfBoundsException.class, activity::setup);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.get().getRequestedOrientation());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(emptyList(), listener.heard);
    }

    @Test
    public void hostCallbacksSendTheirStatesThroughTheListenersMessenger() {
        OverlayAdPresenter host = new OverlayAdPresenter(new AdModel());
        host.setMessenger(ViewUtils.createListenerMessenger(listener));
        AdCallbackImpl callback = new AdCallbackImpl(host, shown.activity);
        callback.onCancel();
        callback.onError(new AdException(""));
        callback.onSuccess();
        assertTrue(shown.activity.isFinishing());
        host.setState(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("clicked", "failed: ", "closed", "opened"), listener.heard);
    }
}
