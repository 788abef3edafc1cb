/*
 * A checked exception for ad failures, made with or without a message.
 */
package com.ads;

public class BaseAdException extends Exception {
    public BaseAdException() {
    }

    public BaseAdException(String message) {
        super(message);
    }
}
