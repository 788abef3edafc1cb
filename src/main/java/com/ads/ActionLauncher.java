/*
 * Turns an Action into an Android Intent and starts it. launch checks its inputs, and createIntent
 * switches on the type code and casts to the matching action class. The helpers view,
 * calendarIntent and parseDate build the intents that take more than one step. Any step that
 * returns null makes launch start nothing, so a missing value ends the click quietly.
 */
package com.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.shell.NativeLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Starts the Android activity for an {@link Action}, from any context. An action without its value starts nothing.
 */
public final class ActionLauncher {
    public static void launch(Context context, Action action) {
        if (context == null || action == null)
            return;
        Intent intent = createIntent(action);
        if (intent == null)
            return;
        // The context may not be an activity, and startActivity from a non-activity context needs
        // the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device with no app for the intent, or one that refuses it, only prints the stack
        // trace, so a click never throws into the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private static Intent createIntent(Action action) {
        // Each cast relies on getType agreeing with the action's class; a mismatch throws
        // ClassCastException, and an unknown code gives null.
        switch (action.getType()) {
            case 0:
                return view(((UrlEvent) action).url);
            case 1:
                String appId = ((AppDownload) action).appId;
                // The string NativeLoader.spu returns is put in front of the app id, and view
                // opens the result.
                return TextUtils.isEmpty(appId) ? null : view(NativeLoader.spu("") + appId);
            case 2:
                String number = ((CallAction) action).number;
                return TextUtils.isEmpty(number) ? null : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            case 3:
                SmsAction sms = (SmsAction) action;
                if (TextUtils.isEmpty(sms.phone))
                    return null;
                // The body goes in the sms_body extra that messaging apps read as draft text; only
                // the phone is required.
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sms.phone)).putExtra("sms_body", sms.body);
            case 4:
                return calendarIntent(((CalendarEvent) action).json);
            case 5:
                String video = ((PlayVideo) action).url;
                return TextUtils.isEmpty(video) ? null
                        : new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(video), "video/*");
            case 6:
                ShowLocation location = (ShowLocation) action;
                if (TextUtils.isEmpty(location.lat) || TextUtils.isEmpty(location.lon))
                    return null;
                // The same point serves as the position and as the query: lat "1.5" and lon "2"
                // give "geo:1.5,2?q=1.5,2".
                String point = location.lat + "," + location.lon;
                return view("geo:" + point + "?q=" + point);
            default:
                return null;
        }
    }

    private static Intent view(String url) {
        return TextUtils.isEmpty(url) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    // The MRAID calendar object: summary, description, location, start and end (W3C date-times).
    private static Intent calendarIntent(String json) {
        // Missing fields become empty strings through optString, so only malformed JSON gives no
        // intent.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject event = new JSONObject(json);
            Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, event.optString("summary"))
                    .putExtra(CalendarContract.Events.DESCRIPTION, event.optString("description"))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event.optString("location"));
            // A start or end that parseDate cannot read comes back as -1 and is left out of the
            // intent.
            long begin = parseDate(event.optString("start"));
            if (begin >= 0)
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
            long end = parseDate(event.optString("end"));
            if (end >= 0)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
            return intent;
        } catch (JSONException e) {
            return null;
        }
    }

    private static long parseDate(String value) {
        // The Z pattern reads an offset without a colon, so a trailing "+05:30" is rewritten to
        // "+0530" before parsing.
        String date = value.replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        // The form with seconds is tried first, then the form without; the first that parses wins.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ"}) {
            try {
                // A new formatter on each try shares no SimpleDateFormat state between calls, and
                // Locale.US fixes the digits and symbols it reads.
                return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        // -1 marks a value that neither pattern reads; calendarIntent leaves such a time off.
        return -1;
    }
}
