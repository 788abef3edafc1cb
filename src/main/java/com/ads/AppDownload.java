/*
 * An action carrying an app id; getType reports 1 so handlers can tell it apart.
 */
package com.ads;

public final class AppDownload extends Action {
    final String appId;

    public AppDownload(String appId) {
        this.appId = appId;
    }

    @Override
    public final int getType() {
        return 1;
    }
}
