package com.ads;

public final class CustomAction extends Action {
    final String number;

    public CustomAction(String number) {
        this.number = number;
    }

    @Override
    public final int getType() {
        return 2;
    }
}
