/*
 * Carries only a message; as an AdException it is caught by any handler of that type.
 */
package com.ads;

/**
 * The server sent no ad that one of the requested types can take.
 */
public class NoAdException extends AdException {
    public NoAdException(String message) {
        super(message);
    }
}
