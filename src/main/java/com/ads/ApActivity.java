/*
 * Hosts a full-screen ad. start() packs the ad object and a Messenger into the intent, onCreate
 * reads both back into the field, and finish and the back key are handed to that object. The ad
 * must be serializable to travel in the intent, and the activity must be started through start(),
 * because onCreate reads only those extras.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

/** The activity that shows a full-screen ad: it runs the AdActivityBase that start() puts in its intent. */
public class ApActivity extends Activity {
    private static final String EXTRA_AD = "com.ads.ApActivity.ad";
    private static final String EXTRA_MESSENGER = "com.ads.ApActivity.messenger";

    private AdActivityBase base;

    public static void start(Context context, AdActivityBase base, Messenger messenger) {
        Intent intent = new Intent(context, ApActivity.class);
        intent.putExtra(EXTRA_AD, base);
        intent.putExtra(EXTRA_MESSENGER, messenger);
        // A context that is not an activity has no task to start into, so Android requires the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad object comes back from the intent's extras, and the messenger is set before
        // onCreate so the ad can report back from its first step.
        base = (AdActivityBase) getIntent().getSerializableExtra(EXTRA_AD);
        base.setMessenger((Messenger) getIntent().getParcelableExtra(EXTRA_MESSENGER));
        base.onCreate(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The ad hears of the finish after the activity has begun to close.
        base.onFinish(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the activity; the ad object decides
        // what happens.
        base.onBackPressed(this);
    }
}
