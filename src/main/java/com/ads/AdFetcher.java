/*
 * Runs an ad request in the background. fetch builds a new session, the request handler from the
 * subclass and the list of accepted ad classes. It bundles them with the listener into a FetchTask
 * and runs that task on a new thread, so results reach the listener only through the task.
 */
package com.ads;

import android.content.Context;
import android.support.annotation.NonNull;

import app.shell.NativeLoader;

public abstract class AdFetcher {
    @NonNull
    public Context context;

    protected AdFetcher(@NonNull Context context) {
        this.context = context;
    }

    protected abstract Class<? extends Ad>[] getAdTypes();

    protected abstract AdHandler createRequest();

    public final void fetch(AdFetchListener listener) {
        AdSession session = new AdSession(context);
        AdHandler request = createRequest();
        Class<? extends Ad>[] types = getAdTypes();
        FetchTask fetchTask = new FetchTask(session, request, listener, types);
        // The session is created just above, so its started flag is normally false and the thread
        // starts; otherwise a message is printed and nothing runs.
        if (!session.started.compareAndSet(false, true)) {
            System.out.println(NativeLoader.spu(""));
        } else {
            new Thread(fetchTask).start();
        }
    }
}
