package com.ads;

public interface AdCallback2 {
    void onClosed();

    void onClicked();

    void onFailed();
}
