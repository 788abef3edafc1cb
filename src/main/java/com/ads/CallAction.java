/*
 * An action carrying a phone number; getType reports 2.
 */
package com.ads;

public final class CallAction extends Action {
    final String number;

    public CallAction(String number) {
        this.number = number;
    }

    @Override
    public final int getType() {
        return 2;
    }
}
