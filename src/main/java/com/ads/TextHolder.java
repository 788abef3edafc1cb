package com.ads;

import app.shell.NativeLoader;

public final class TextHolder {
    int count = 0;
    String text = NativeLoader.decode("");
}
