/*
 * The single callback that a close tap triggers.
 */
package com.ads;

/** What CloseClickListener runs on a first tap. */
interface CloseCallback {
    void onClose();
}
