/*
 * Background body of AdFetcher.fetch. It sends the request through the session's client, parses
 * the reply against the allowed ad types and reports the outcome. An empty reply, success and
 * failure are posted to the session handler, while a delay result calls the listener directly on
 * this worker thread.
 */
package com.ads;

import app.shell.NativeLoader;

final class FetchTask implements Runnable {
    final AdSession session;
    final AdHandler request;
    final AdFetchListener listener;
    final Class[] adTypes;

    FetchTask(AdSession session, AdHandler request, AdFetchListener listener, Class[] adTypes) {
        this.session = session;
        this.request = request;
        this.listener = listener;
        this.adTypes = adTypes;
    }

    @Override
    public final void run() {
        ParsedResponse result;
        try {
            byte[] response = session.client.send(request);
            // A null reply posts EmptyRunnable and returns without calling finish on the client.
            if (response == null) {
                session.handler.post(new EmptyRunnable(this));
                return;
            }
            session.parser = new ResponseParser(AdSession.resolveTypes(adTypes));
            result = session.parser.parse(response);
            if (result == null) {
                session.client.finish(request);
                // A null parse is raised as NoAdException, so it takes the same failure path in
                // the catch below.
                throw new NoAdException(NativeLoader.spu(""));
            }
            if (result instanceof AdDelay) {
                session.client.finish(request);
                this.listener.onDelayed((AdDelay) result);
                return;
            }
            Ad data = (Ad) result;
            // Opt-out state from the ad is stored before preparing, so it is saved even when
            // prepare fails.
            DeviceInfo.storeOptOut(session.context, data.containsOptOut());
            // prepare returning false is treated as a failure; on success the ad is posted in a
            // SuccessRunnable before the client is finished.
            if (!data.prepare(session.context)) {
                throw new PrepareException(NativeLoader.spu(""));
            } else {
                session.handler.post(new SuccessRunnable(this, data));
            }
            session.client.finish(request);
            return;
        } catch (Exception e) {
            session.client.finish(request);
            session.handler.post(new FailureRunnable(this, e));
            return;
        }
    }
}
