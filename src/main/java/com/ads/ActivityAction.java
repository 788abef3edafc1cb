package com.ads;

public final class ActivityAction extends Action {
    final String phone;
    final String body;

    public ActivityAction(String phone, String body) {
        this.phone = phone;
        this.body = body;
    }

    @Override
    public final int getType() {
        return 3;
    }
}
