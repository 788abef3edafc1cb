/*
 * Reports a NoAdException, the error for a fetch that found no ad, to the FetchTask's listener.
 */
package com.ads;

import app.shell.NativeLoader;

final class EmptyRunnable implements Runnable {
    final FetchTask task;

    EmptyRunnable(FetchTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.listener.onError(new NoAdException(NativeLoader.spu("")));
    }
}
