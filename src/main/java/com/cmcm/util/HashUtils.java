package com.cmcm.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * The MD5 digest of the text in lower case hex, fit for a file name.
     */
    public static String hash(String text) {
        try {
            // String.valueOf makes a null text hash the same as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte give 32 characters; %02x pads 0x0a to "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
