/*
 * Shared fixture for the loader tests. It builds a set-up activity showing an AdChoiceLayout,
 * initializes AirPush, and serves as the AdCallback, recording success, error and cancel in
 * results as "closed", "failed" and "clicked". Helpers read the tracking queue, start a
 * ReplyServer, send a touch, and report which URL a click opened.
 */
package com.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A visible AdChoiceLayout in an activity, what the load callback heard, and what the tracking queue holds. */
final class ShownAd implements AdCallback {
    final List<String> results = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final AdChoiceLayout layout = new AdChoiceLayout(activity);

    ShownAd() {
        activity.setContentView(layout);
        // Init runs in the constructor, so every test using this fixture has it done before its
        // first load.
        AirPush.init(activity, "app", "key", false);
    }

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

    /** The URLs queued for tracking since the last call, sorted. */
    List<String> queued() throws Exception {
        PushQueue queue = PushQueue.getInstance();
        // Waits up to 10 seconds for an empty task on the queue's worker, so work submitted before
        // this call is done before the store is read.
        queue.worker.submit(() -> { }).get(10, TimeUnit.SECONDS);
        List<String> urls = new ArrayList<>();
        // Each entry is removed once read, so the next call returns only URLs queued since.
        // Sorting makes the result independent of the order entries were stored.
        for (PageEntry entry; (entry = queue.store.next()) != null; queue.store.remove(entry.id)) {
            urls.add(entry.url);
        }
        Collections.sort(urls);
        return urls;
    }

    static ReplyServer newServer() {
        try {
            return new ReplyServer();
        } catch (IOException e) {
            // Wraps the checked exception so tests can create the server in a field initializer.
            throw new UncheckedIOException(e);
        }
    }

    static void touch(View view) {
        // An ACTION_DOWN at (1,1) is the touch some pages need before they accept a link, as
        // closeablePage shows.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** The URL of the activity a click started. */
    String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives null when no activity was started, which tests use to show that a click was
        // ignored.
        return intent == null ? null : intent.getDataString();
    }
}
