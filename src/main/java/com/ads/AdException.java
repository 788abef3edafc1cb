/*
 * A BaseAdException with an optional message; Ap360BannerLoader throws it for ad types it does not
 * handle.
 */
package com.ads;

public class AdException extends BaseAdException {
    public AdException() {
    }

    public AdException(String message) {
        super(message);
    }
}
