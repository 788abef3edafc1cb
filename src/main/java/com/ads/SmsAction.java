package com.ads;

/**
 * An action holding a phone number and a message body, reporting type 3.
 */
public final class SmsAction extends Action {
    final String phone;
    final String body;

    public SmsAction(String phone, String body) {
        this.phone = phone;
        this.body = body;
    }

    @Override
    public final int getType() {
        return 3;
    }
}
