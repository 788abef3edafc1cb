package com.ads;

import app.shell.NativeLoader;

public final class TextHolder {



    String text2;

{
    text2 = NativeLoader.decode("");

}

}
