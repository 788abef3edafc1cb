package com.ads;

/**
 * The outcomes a presenter reports: closes and close buttons call onClosed, and load errors call
 * onFailed.
 */
public interface PresenterCallback {
    void onClosed();

    void onClicked();

    void onFailed();
}
