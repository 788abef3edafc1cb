/*
 * Adds display to the fetcher: load turns a fetched Ad into a view and a presenter inside a
 * container, then shows it at once or retries later on the main thread, and pause stops it. One
 * atomic loading flag guards both load and pause, and the first container given to load is kept
 * for every later load.
 */
package com.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;

import app.shell.NativeLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdLoader extends AdFetcher {
    protected AdContext container;
    AdPresenter presenter;

    /**
     * Set when load starts and cleared on error or by pause; a second load while it is set fails
     * through the error callback instead of building another view.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    public AdLoader(Context context) {
        super(context);
    }

    @MainThread
    public final boolean load(@NonNull AdContext container, final Ad data, final AdCallback adCallback) {
        Exception error;
        if (this.loading.compareAndSet(false, true)) {
            // The loader binds to the first container it sees; a different container later is
            // refused, and the flag is cleared so a retry with the bound container can run.
            if (this.container == null) {
                this.container = container;
            } else if (this.container != container) {
                this.loading.set(false);
                adCallback.onError(new AdException(NativeLoader.spu("")));
                return false;
            }
            try {
                View content = createView(this.context, data);
                presenter = createPresenter(container, content, data, new ViewLoadListener(this, adCallback));
                if (presenter.isReady()) {
                    presenter.show();
                } else {
                    // The presenter is not ready yet, so a RetryRunnable is posted on the main
                    // looper and load still reports true.
                    scheduleRetry();
                }
                return true;
            } catch (Exception e) {
                this.loading.set(false);
                error = e;
                ReflectReporter.reportException(e);
            }
        } else {
            error = new AdException(NativeLoader.spu(""));
        }
        adCallback.onError(error);
        return false;
    }

    /**
     * Acts only while a load is in progress and always leaves the flag cleared; it returns false
     * when nothing was loading or no presenter was created.
     */
    public final boolean pause() {
        if (loading.compareAndSet(true, false)) {
            if (presenter != null) {
                presenter.pause();
                return true;
            }
        }
        return false;
    }

    final void scheduleRetry() {
        // The retry delay is 1000 ms or 10000 ms, chosen by comparing two strings from the native
        // loader.
        long delay = NativeLoader.spu("")
                .equals(NativeLoader.spu("")) ? 1000 : 10000;
        new Handler(Looper.getMainLooper())
                .postDelayed(new RetryRunnable(this), delay);
    }

    protected abstract View createView(Context context, Ad ad) throws AdException;

    protected abstract AdPresenter createPresenter(AdContext container, View view, Ad ad,
                                             PresenterCallback callback) throws AdException;

    public final AdContext getView() {
        return container;
    }
}
