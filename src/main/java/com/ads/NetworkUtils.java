/*
 * Network helpers used on worker threads and for request headers. isNetworkAvailable first asks
 * the system connectivity service for a connected active network, keeping the service in a soft
 * reference, and only then tries a real socket connect. getUserAgent works out the default browser
 * user agent once and keeps it in a static field for later calls.
 */
package com.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.webkit.WebSettings;

import app.shell.NativeLoader;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetworkUtils {
    private static String userAgent;
    /**
     * The soft reference lets the manager be reclaimed under memory pressure; it is then fetched
     * again on the next call.
     */
    private static SoftReference<ConnectivityManager> connectivityCache =
            new SoftReference<>(null);

    // Checks reachability with a short TCP connect to port 53.
    @WorkerThread
    private static boolean hasInternetConnection() {
        try (Socket socket = new Socket()) {
            // Tags this thread's socket traffic with the thread's hash code in traffic statistics.
            TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
            // The host comes from the native loader; the connect gives up after 2000 ms, and any
            // IOException, a timeout included, gives false.
            socket.connect(new InetSocketAddress(NativeLoader.spu(""), 53), 2000);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    @WorkerThread
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                connectivityCache.get();
        // If getSystemService returns null, that null is cached as well and the method returns
        // false.
        if (connectivityManager == null) {
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(NativeLoader.spu(""));
            connectivityCache =
                    new SoftReference<>(connectivityManager);
        }
        NetworkInfo activeNetworkInfo;
        boolean isConnected = connectivityManager != null &&
                ((activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null &&
                        activeNetworkInfo.isConnected());
        if (!isConnected) {
            return false;
        }
        // The system reporting a connection is not enough; the socket probe must also succeed, so
        // this call can wait on the 2000 ms connect.
        return hasInternetConnection();
    }

    // Below API 17 the default user agent is read reflectively.
    public static String getUserAgent(Context context) {
        // Once set, by the reflective result or by either fallback, the value is returned without
        // further work.
        if (userAgent != null) {
            return userAgent;
        }
        String agent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A class is loaded by name and built through its declared two-argument constructor
            // with null as the second argument, then a no-argument method on it supplies the
            // string, which is cached and returned at once. If any reflective step fails, a system
            // property is used instead.
            try {
                Class<?> targetClass =
                        Class.forName(NativeLoader.spu(""));
                Class<?> parameterClass =
                        Class.forName(NativeLoader.spu(""));
                Constructor<?> constructor =
                        targetClass.getDeclaredConstructor(Context.class, parameterClass);
                constructor.setAccessible(true);
                return userAgent = (String) targetClass.getMethod(NativeLoader.spu("")).
                        invoke(constructor.newInstance(context, null));
            } catch (Exception e) {
                agent = System.getProperty(NativeLoader.spu(""));
            }
        } else {
            // API 17 and later use the public WebSettings call.
            agent = WebSettings.getDefaultUserAgent(context);
        }
        userAgent = agent;
        return agent;
    }
}
