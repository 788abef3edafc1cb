/*
 * Helpers for XOR with a repeating key, and for turning Java objects into byte arrays and back;
 * the notification receiver reads its extras with deserialize().
 */
package com.ads;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import app.shell.NativeLoader;

/**
 * XOR with a repeating key (for request bodies and the stored queue), and the byte form of the objects a
 * notification's intent carries.
 */
public final class CryptoUtils {
    /** Obfuscates a request body with the request key (hidden), as the stored entries are. */
    static byte[] encode(byte[] data) {
        return xorWithKey(data, NativeLoader.spu(""));
    }

    /**
     * Byte i is XORed with key byte i mod key length: for example, 5 data bytes with a 3-byte key
     * use key bytes 0, 1, 2, 0, 1. Applying it twice with the same key gives back the original
     * data, and a key of no bytes leaves the data unchanged.
     */
    public static byte[] xorWithKey(byte[] data, String key) {
        // getBytes uses the platform's default charset, so both encoding and decoding must use the
        // same one.
        byte[] keyBytes = key.getBytes();
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = keyBytes.length == 0 ? data[i] : (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return result;
    }

    public static byte[] serialize(Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // A write failure, such as an object that cannot be serialized, gives null instead of
            // an exception.
            return null;
        }
        return bytes.toByteArray();
    }

    // Null for missing or unreadable data.
    public static Object deserialize(byte[] data) {
        if (data == null)
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Returns whatever object the data holds, so callers check its type with instanceof.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
