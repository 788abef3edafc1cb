/*
 * Sends one stored PageEntry as an HTTP request and reports whether it succeeded. entry.url gives
 * the target and entry.type the method, and entry.body is written when present. Only a 200 answer
 * counts as sent.
 */
package com.ads;

import android.net.TrafficStats;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpRequestSender implements EntrySender {
    @Override
    public final boolean send(@NonNull PageEntry entry, @NonNull String userAgent) throws IOException {
        // Tags this thread's network traffic with the thread's hash code so TrafficStats can
        // attribute it.
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
        URLConnection connection = new URL(entry.url).openConnection();
        int responseCode = 0;
        try {
            connection.setRequestProperty(NativeLoader.spu(""), NativeLoader.spu(""));
            connection.setRequestProperty(NativeLoader.spu(""), NativeLoader.spu(""));
            connection.addRequestProperty(NativeLoader.spu(""), userAgent);
            ((HttpURLConnection)connection).setRequestMethod(entry.type);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // A null or empty body writes nothing, so the request goes out without a payload.
            if (entry.body != null && entry.body.length > 0) {
                connection.getOutputStream().write(entry.body);
                connection.getOutputStream().close();
            }
            responseCode = ((HttpURLConnection)connection).getResponseCode();
            // Any other code, such as 201 or 404, returns false. I/O failures propagate as
            // IOException after the finally block runs, and since responseCode is then still 0, no
            // input stream is fetched.
            return responseCode == HttpURLConnection.HTTP_OK;
        } finally {
            ((HttpURLConnection)connection).disconnect();
            // an error answer has no input stream: getInputStream would throw
            InputStream stream = responseCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : null;
            if (stream != null) {
                stream.close();
            }
        }
    }
}
