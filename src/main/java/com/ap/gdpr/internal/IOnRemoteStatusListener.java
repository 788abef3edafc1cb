/*
 * Receives a consent status fetched remotely, as an int code.
 */
package com.ap.gdpr.internal;

public interface IOnRemoteStatusListener {
    void onStatusUpdated(int status);
}
