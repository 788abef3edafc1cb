/*
 * The three outcomes an ad operation reports: success, an error with its cause, or cancellation.
 */
package com.ads;

public interface AdCallback {
    void onSuccess();

    void onError(Exception e);

    void onCancel();
}
