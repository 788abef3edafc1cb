/*
 * Sends a parameter map as a URL-encoded form body over HTTP. The response code is read but
 * ignored, and IOExceptions are swallowed, so the caller learns nothing about the outcome.
 */
package com.ads;

import app.shell.NativeLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class HttpPostTask implements Runnable {
    final ReportClient client;
    final HashMap params;

    HttpPostTask(ReportClient client, HashMap params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            // The target URL, request method and encoding names all come from NativeLoader.spu.
            URLConnection conn = (new URL(NativeLoader.spu(""))).openConnection();
            ((HttpURLConnection) conn).setRequestMethod(NativeLoader.spu(""));
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            // Both timeouts are in milliseconds, so 10 seconds each.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            StringBuilder body = new StringBuilder();

            // Build a URL-encoded form body; entries that fail to encode are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                try {
                    // A separator goes before every pair but the first, so {a=1, b=2} gives
                    // "a=1&b=2", in HashMap iteration order rather than insertion order.
                    if (body.length() != 0) {
                        body.append('&');
                    }

                    body.append(URLEncoder.encode((String) entry.getKey(), NativeLoader.spu("")));
                    body.append('=');
                    // String.valueOf accepts any value type and turns a null value into "null".
                    body.append(URLEncoder.encode(String.valueOf(entry.getValue()), NativeLoader.spu("")));
                } catch (Exception e) {
                }
            }

            // getBytes uses the platform default charset, but after URL encoding only ASCII
            // characters remain.
            byte[] bytes = body.toString().getBytes();
            ((HttpURLConnection) conn).getOutputStream().write(bytes);
            ((HttpURLConnection) conn).getOutputStream().close();
            ((HttpURLConnection) conn).getResponseCode();
            ((HttpURLConnection) conn).disconnect();
        } catch (IOException e) {
        }
    }
}
