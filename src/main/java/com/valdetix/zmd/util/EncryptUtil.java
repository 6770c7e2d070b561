/*
 * Turns a string into its MD5 digest, written as 32 lowercase hex digits, using UTF-8 for the
 * bytes.
 */
package com.valdetix.zmd.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密: MD5, 32位小写十六进制
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 16 digest bytes as a positive number, and %032x pads with leading
            // zeros, so a digest whose first byte is below 0x10 still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
