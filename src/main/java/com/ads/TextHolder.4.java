package com.ads;

import app.shell.NativeLoader;

public final class TextHolder {
    String text4 = NativeLoader.string("");
}
