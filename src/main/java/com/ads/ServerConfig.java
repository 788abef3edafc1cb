package com.ads;

import app.shell.NativeLoader;

/**
 * The base URL is a constant computed once, when the class is first used.
 */
public final class ServerConfig {
    public static final String BASE_URL = NativeLoader.spu("");
}
