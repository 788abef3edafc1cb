package com.ads;

import app.shell.NativeLoader;

final class CryptoUtils {
    /** Obfuscates a request body with the request key (hidden), as CryptoUtils2 does with stored entries. */
    static byte[] encode(byte[] data) {
        return CryptoUtils2.xorWithKey(data, NativeLoader.spu(""));
    }
}
