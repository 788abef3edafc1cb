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
    protected AdContext request;
    AdPresenter currentAd;

    private AtomicBoolean loading = new AtomicBoolean(false);

    public AdLoader(Context context) {
        super(context);
    }

    @MainThread
    public final boolean load(@NonNull AdContext request, final Ad data, final AdCallback adCallback) {
        Exception error;
        if (this.loading.compareAndSet(false, true)) {
            if (this.request == null) {
                this.request = request;
            } else if (this.request != request) {
                this.loading.set(false);
                adCallback.onError(new AdException(NativeLoader.spu("")));
                return false;
            }
            try {
                View content = createView(this.context, data);
                currentAd = createAdView(request, content, data, new ViewLoadListener(this, adCallback));
                if (currentAd.isReady()) {
                    currentAd.show();
                } else {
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

    public final boolean pause() {
        if (loading.compareAndSet(true, false)) {
            if (currentAd != null) {
                currentAd.pause();
                return true;
            }
        }
        return false;
    }

    final void scheduleRetry() {
        long delay = NativeLoader.spu("")
                .equals(NativeLoader.spu("")) ? 1000 : 10000;
        new Handler(Looper.getMainLooper())
                .postDelayed(new RetryRunnable(this), delay);
    }

    protected abstract View createView(Context context, Ad type) throws AdException;

    protected abstract AdPresenter createAdView(AdContext request, View view, Ad data,
                                             PresenterCallback callback) throws AdException;

    public final AdContext getRequest() {
        return request;
    }

    public final AdContext getView() {
        return request;
    }
}
