/*
 * The two ways a banner or widget load can end: one loaded ad, or an error message.
 */
package com.ads;

/** What a load of ApBanner, Ap360Banner or ApWidget ends in. Called on the main thread. */
public interface ApAdListener {
    void onLoaded(IAirPushPreparedAd ad);

    void onFailed(String error);
}
