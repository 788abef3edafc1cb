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
    public final boolean send(@NonNull PageEntry adEntry, @NonNull String trackingId) throws IOException {
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
        URLConnection connection = new URL(adEntry.url).openConnection();
        int header = 0;
        try {
            connection.setRequestProperty(NativeLoader.spu(""), NativeLoader.spu(""));
            connection.setRequestProperty(NativeLoader.spu(""), NativeLoader.spu(""));
            connection.addRequestProperty(NativeLoader.spu(""), trackingId);
            ((HttpURLConnection)connection).setRequestMethod(adEntry.type);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (adEntry.body != null && adEntry.body.length > 0) {
                connection.getOutputStream().write(adEntry.body);
                connection.getOutputStream().close();
            }
            header = ((HttpURLConnection)connection).getResponseCode();
            return header == 200;
        } finally {
            ((HttpURLConnection)connection).disconnect();
            // an error answer has no input stream: getInputStream would throw
            InputStream stream = header == 200 ? connection.getInputStream() : null;
            if (stream != null) {
                stream.close();
            }
        }
    }
}
