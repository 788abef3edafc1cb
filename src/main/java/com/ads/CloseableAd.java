/*
 * The base for anything closeable: a flag shared across threads records that a close was
 * requested, and subclasses define close().
 */
package com.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** The owner CloseClickListener closes: a tap after the close was requested closes it again. */
abstract class CloseableAd {
    final AtomicBoolean closeRequested = new AtomicBoolean(false);

    abstract void close();
}
