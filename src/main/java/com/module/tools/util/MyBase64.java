package com.module.tools.util;

import android.util.Base64;

/**
 * Base64 with {@link Base64}'s flags (2 = no line breaks).
 */
public class MyBase64 {

    /**
     * The flags go straight to android.util.Base64; decode with the same flags used to encode.
     */
    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    /**
     * Throws IllegalArgumentException when the input is not valid Base64.
     */
    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
