package com.ads;

import java.security.SecureRandom;

/**
 * Builds random strings of lowercase letters and digits from a SecureRandom.
 */
final class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random file name of the given length. */
    static String randomString(int length) {
        // A negative length makes StringBuilder throw; a length of 0 gives an empty string.
        StringBuilder result = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is one of 36, chosen uniformly; a length of 8 gives one of 36^8
            // strings.
            result.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return result.toString();
    }
}
