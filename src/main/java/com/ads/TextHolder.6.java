package com.ads;

import app.shell.NativeLoader;

public final class TextHolder {
    String text = NativeLoader.decode("");
}
