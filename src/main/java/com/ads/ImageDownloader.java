/*
 * Fetches and decodes an image over HTTP with FileDownloader's timeouts. It blocks the caller, so
 * it must run off the main thread.
 */
package com.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.WorkerThread;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class ImageDownloader {
    public ImageDownloader() {
    }

    /** GETs the image and decodes it; null on any failure. */
    @WorkerThread
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = FileDownloader.open(url);
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null for data it cannot decode, so a null answer covers
                // both network and format failures.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
