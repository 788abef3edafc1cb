/*
 * Robolectric tests that ActionLauncher starts the right intent for each action kind and starts
 * nothing for empty or unreadable actions.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ActionLauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadow = shadowOf(app);

    private Intent launched(Action action, String intentAction, String data) {
        // Launches, then pops the next started activity from the shadow's queue.
        ActionLauncher.launch(app, action);
        Intent intent = shadow.getNextStartedActivity();
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(intentAction + " " + data, intent.getAction() + " " + intent.getDataString());
        // The launch uses an Application context, which needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Test
    public void eachKindStartsItsIntent() {
        launched(new UrlEvent("https://example.com/x"), Intent.ACTION_VIEW, "https://example.com/x");
        launched(new AppDownload("com.example"), Intent.ACTION_VIEW, "com.example"); // the store link's prefix is hidden
        launched(new CallAction("123"), Intent.ACTION_DIAL, "tel:123");
        // The message travels in the sms_body extra, not in the URI.
        assertEquals("hi", launched(new SmsAction("123", "hi"), Intent.ACTION_SENDTO, "smsto:123")
                .getStringExtra("sms_body"));
        // Calendar events go to the Events content URI, with the summary as the title and the
        // start converted to epoch milliseconds, its offset included.
        Intent calendar = launched(new CalendarEvent("{\"summary\":\"Party\",\"start\":\"2011-03-24T09:00-08:00\"}"),
                Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI.toString());
        assertEquals("Party", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(1300986000000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("video/*", launched(new PlayVideo("https://example.com/v.mp4"), Intent.ACTION_VIEW,
                "https://example.com/v.mp4").getType());
        // The coordinates appear both as the geo point and as the query.
        launched(new ShowLocation("1.5", "2.5"), Intent.ACTION_VIEW, "geo:1.5,2.5?q=1.5,2.5");
    }

    @Test
    public void emptyOrUnreadableActionsStartNothing() {
        ActionLauncher.launch(app, null);
        ActionLauncher.launch(app, new UrlEvent(""));
        ActionLauncher.launch(app, new AppDownload(null));
        ActionLauncher.launch(app, new CalendarEvent("not json"));
        ActionLauncher.launch(app, new ShowLocation("1", ""));
        // Every launch above would have queued an intent, so one empty check covers them all;
        // launching null must also not throw.
        assertNull(shadow.getNextStartedActivity());
    }
}
