/*
 * Declares the end card host's two callbacks; only onEvent carries data, the Action chosen.
 */
package com.ads;

/** The end card's events: its page showed, and the user chose an action in it. */
interface EndCardListener {
    void onShow();

    void onEvent(Action action);
}
