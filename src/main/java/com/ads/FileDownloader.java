/*
 * Opens HTTP connections with ten-second connect and read timeouts, and streams a URL's body into
 * a local file. ImageDownloader reuses open() for its own GETs.
 */
package com.ads;

import android.support.annotation.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class FileDownloader {
    FileDownloader() {
    }

    /**
     * The timeouts are in milliseconds, so 10000 is ten seconds for connecting and ten for each
     * read. Without them, HttpURLConnection waits forever on a stalled server and would block the
     * worker thread.
     */
    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    /** Streams the GET reply into destPath; on any failure the partial file is deleted and the answer is false. */
    @WorkerThread
    boolean downloadFile(String url, String destPath) {
        File file = new File(destPath);
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            // Try-with-resources closes both streams before true is returned, so the file is
            // complete on disk when the caller sees success.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and each chunk of up to 8192 bytes is
                // written with its real length n.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        } finally {
            // conn is still null if open() threw, hence the check.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
