package com.ads;

/** The end card's events: its page showed, and the user chose an action in it. */
interface AdEventListener3 {
    void onShow();

    void onEvent(Action action);
}
