/*
 * Holds what one fetch shares: the caller's context, a started flag, a main-looper handler, the
 * HTTP client and the reply's parser. resolveTypes turns the ad classes into their parsers.
 * Client.send writes the encoded body, reads the whole reply and decodes it, and keeps the
 * connection so that finish can close it.
 */
package com.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of one fetch: the main-thread handler, the client that sends the request and the reply's parser.
 */
final class AdSession {
    final Context context;
    final AtomicBoolean started = new AtomicBoolean(false);
    final Handler handler = new Handler(Looper.getMainLooper());
    final Client client = new Client();
    ResponseParser parser;

    AdSession(Context context) {
        this.context = context;
    }

    /** The parsers of the ad types, in their order, each once. */
    static List<FormatParser> resolveTypes(Class<?>[] adTypes) throws ReflectiveOperationException {
        // Example: ad types whose parsers are P, Q and P give [P, Q]; a null parser is skipped.
        ArrayList<FormatParser> parsers = new ArrayList<>();
        // Parser classes already seen, so a parser shared by several ad types is built only once.
        ArrayList<Class<?>> parserTypes = new ArrayList<>();
        for (Class<?> adType : adTypes) {
            // Each ad class is built through its no-argument constructor only to ask for its
            // parser. A class without that constructor throws ReflectiveOperationException, and a
            // class that is not an Ad throws ClassCastException.
            Class<? extends FormatParser> parserType = ((Ad) adType.getDeclaredConstructor().newInstance()).getParser();
            if (parserType != null && !parserTypes.contains(parserType)) {
                parserTypes.add(parserType);
                parsers.add(parserType.getDeclaredConstructor().newInstance());
            }
        }
        return parsers;
    }

    static final class Client {
        private HttpURLConnection connection;

        /** Sends the request; the decoded reply, or null when the reply is empty. */
        byte[] send(AdHandler request) throws IOException {
            HttpURLConnection conn = (HttpURLConnection) request.getUrl().openConnection();
            connection = conn;
            conn.setRequestMethod(request.getEndpoint());
            // Ten seconds to connect and ten between reads; a timeout surfaces from send as an
            // IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            // Every request writes a body, whatever the method.
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(request.encodeRequest(request.buildPostBody()));
            out.close();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until the end of the stream, holding the whole reply in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // An empty reply closes the connection here and returns null. A non-empty reply leaves
            // the connection open until finish is called.
            if (reply.size() == 0) {
                finish(request);
                return null;
            }
            return request.decodeResponse(reply.toByteArray());
        }

        /** Closes the request's connection; later calls do nothing. */
        void finish(AdHandler request) {
            // The null check makes repeated calls do nothing after the first.
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
