/*
 * A single-method type, so a lambda or method reference can implement it.
 */
package com.ads;

/** A fetched ad, ready: show() puts it on screen. */
public interface IAirPushPreparedAd {
    void show();
}
