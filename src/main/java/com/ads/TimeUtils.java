/*
 * Converts between duration strings and numbers. parseDuration splits a string into hours, minutes
 * and seconds with an optional extra part and returns milliseconds. formatDuration turns a count
 * of seconds into zero-padded fields and leaves out the hours or minutes field when it equals a
 * string from the native loader.
 */
package com.ads;

import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.util.StringTokenizer;

public final class TimeUtils {
    public static long parseDuration(@NonNull String duration) {
        // A string equal to one value from the native loader counts as zero without being parsed.
        if (duration.equals(NativeLoader.spu(""))) {
            return 0;
        }
        StringTokenizer st = new StringTokenizer(duration, NativeLoader.spu(""));
        // Exactly three tokens are read; fewer makes nextToken throw NoSuchElementException, and
        // any extra tokens are ignored.
        String hours = st.nextToken();
        String minutes = st.nextToken();
        String seconds = st.nextToken();
        String milliseconds = NativeLoader.spu("");
        // When the seconds token holds a further separator, it is split into whole seconds and a
        // part added as plain milliseconds. Example: tokens 1, 2, 3 and 500 give 3600000 + 120000
        // + 3000 + 500 = 3723500.
        if (seconds.contains(NativeLoader.spu(""))) {
            st = new StringTokenizer(seconds, NativeLoader.spu(""));
            seconds = st.nextToken();
            milliseconds = st.nextToken();
        }
        long hh = Long.valueOf(hours);
        long mm = Long.valueOf(minutes);
        long ss = Long.valueOf(seconds);
        long mms = Long.valueOf(milliseconds);
        return hh * 60 * 60 * 1000 + mm * 60 * 1000 + ss * 1000 + mms;
    }

    public static String formatDuration(long time) {
        // time is in seconds. Example: 3725 gives seconds 3725 % 60 = 5, minutes (3725 % 3600) /
        // 60 = 125 / 60 = 2 and hours 3725 / 3600 = 1; hours are not capped at 24.
        StringBuilder timeStringSeconds = new StringBuilder(Integer.toString((int) (time % 60)));
        StringBuilder timeStringMinutes = new StringBuilder(Integer.toString((int) ((time % 3600) / 60)));
        StringBuilder timeStringHours = new StringBuilder(Integer.toString((int) (time / 3600)));

        // Runs twice, and each pass inserts the native prefix in front of any field still shorter
        // than two characters.
        for (int i = 0; i < 2; i++) {
            if (timeStringSeconds.length() < 2) {
                timeStringSeconds.insert(0, NativeLoader.spu(""));
            }
            if (timeStringMinutes.length() < 2) {
                timeStringMinutes.insert(0, NativeLoader.spu(""));
            }
            if (timeStringHours.length() < 2) {
                timeStringHours.insert(0, NativeLoader.spu(""));
            }
        }

        if (!timeStringHours.toString().equals(NativeLoader.spu(""))) {
            return timeStringHours.append(NativeLoader.spu("")).append(timeStringMinutes)
                    .append(NativeLoader.spu("")).append(timeStringSeconds).toString();
        } else {
            if (timeStringHours.toString().equals(NativeLoader.spu("")) &&
                    !timeStringMinutes.toString().equals(NativeLoader.spu(""))) {
                return timeStringMinutes.append(NativeLoader.spu("")).append(timeStringSeconds).toString();
            }
            return timeStringSeconds.append(NativeLoader.spu("")).toString();
        }
    }
}
