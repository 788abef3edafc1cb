/*
 * Records each listener callback as a string in heard, in call order, so tests can compare the
 * whole sequence; failures carry the error text after "failed: ". onLoaded also keeps the prepared
 * ad, so a test can show it.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/** An app's listener: what it heard, and the last prepared ad it was handed. */
final class HeardListener implements ApWidgetListener {
    final List<String> heard = new ArrayList<>();
    IAirPushPreparedAd prepared;

    @Override
    public void onLoaded(IAirPushPreparedAd ad) {
        prepared = ad;
        heard.add("loaded");
    }

    @Override
    public void onFailed(String error) {
        heard.add("failed: " + error);
    }

    @Override
    public void onOpened() {
        heard.add("opened");
    }

    @Override
    public void onClicked() {
        heard.add("clicked");
    }

    @Override
    public void onClosed() {
        heard.add("closed");
    }
}
