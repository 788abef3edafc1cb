package com.ads;

/**
 * The ad's prepare() failed: what it needs could not be downloaded.
 */
class PrepareException extends AdException {
    /**
     * Built only with a message and caught as any AdException.
     */
    PrepareException(String message) {
        super(message);
    }
}
