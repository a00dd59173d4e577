/*
 * Computes message digests of strings and byte arrays and renders them as hex text. The primary,
 * secondary and tertiary families each use one algorithm, named by a string decrypted at call
 * time. String inputs are first encoded with a named charset, then digested, then optionally
 * passed through toHex. Every digest call builds a fresh MessageDigest through getMessageDigest,
 * so no digest state is shared between calls or threads. digestText and digestHexLower form a
 * separate path that renders the digest as a BigInteger through a format string.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    private static final char[] HEX_DIGITS_LOWER;
    private static final char[] HEX_DIGITS_UPPER;
    private static final String RESERVED_NAME = HexDecryptUtils.decrypt(new byte[]{}, 195);

    /**
     * If seed is null or the charset name is unsupported, getBytesWithCharset yields null, and
     * that null is handed to primaryDigest unchanged.
     */
    public static byte[] primaryBytes(String seed) {
        byte[] bytes = getBytesWithCharset(seed, HexDecryptUtils.decrypt(new byte[]{}, 109));
        return primaryDigest(bytes);
    }

    public static String primaryHex(byte[] seed) {
        return toHex(primaryDigest(seed), true);
    }

    public static String primaryHexText(String text) {
        return toHex(primaryBytes(text), true);
    }

    public static String tertiaryHexText(String source) {
        return toHex(tertiaryBytes(source), true);
    }

    public static String secondaryHexText(String text) {
        return toHex(secondaryBytes(text), true);
    }

    public static byte[] tertiaryBytes(String source) {
        byte[] bytes = getBytesWithCharset(source, HexDecryptUtils.decrypt(new byte[]{}, 214));
        return getTertiaryDigest().digest(bytes);
    }

    public static byte[] secondaryBytes(String text) {
        byte[] bytes = getBytesWithCharset(text, HexDecryptUtils.decrypt(new byte[]{}, 166));
        return secondaryBytes(bytes);
    }

    public static byte[] secondaryBytes(byte[] seed) {
        return getSecondaryDigest().digest(seed);
    }

    public static String secondaryHex(byte[] seed) {
        return toHex(secondaryBytes(seed), true);
    }

    /**
     * lower picks the table, so byte 0xA7 becomes "a7" with true and "A7" with false; the output
     * is always twice as many characters as the input has bytes.
     */
    public static String toHex(byte[] seed, boolean lower) {
        return new String(encodeHex(seed, lower ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER));
    }

    private static char[] encodeHex(byte[] seed, char[] hexDigits) {
        int len = seed.length;
        char[] chars = new char[len << 1];
        int j = 0;

        for(int i = 0; i < len; ++i) {
            // Masking with 240 before the unsigned shift keeps a negative byte's sign bits out of
            // the index: byte -89 (0xA7) gives 160 >>> 4 = 10, so 'a', and then -89 & 15 = 7, so
            // '7'.
            chars[j++] = hexDigits[(seed[i] & 240) >>> 4];
            chars[j++] = hexDigits[seed[i] & 15];
        }

        return chars;
    }

    public static String digestText(String text) {
        // Null and empty text both return an empty string without hashing; otherwise the bytes use
        // the platform default charset, unlike the charset-named paths above.
        return TextUtils.isEmpty(text) ? "" : digestHexLower(text.getBytes());
    }

    public static String digestHexLower(byte[] text) {
        String result = "";

        try {
            if (text != null) {
                MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 152));
                digest.update(text);
                // Signum 1 makes the digest read as a non-negative number even when its first byte
                // has the high bit set.
                BigInteger hashInt = new BigInteger(1, digest.digest());
                result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 232), hashInt);
            }
        } catch (Exception ex) {
            // Any failure, including an unknown algorithm, is logged and leaves result empty, so
            // callers get an empty string rather than an exception; a null input also returns it.
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 190) + ex);
        }

        return result.toLowerCase();
    }

    private static byte[] getBytesWithCharset(String seed, String charsetName) {
        if (seed == null) {
            return null;
        } else {
            try {
                return seed.getBytes(charsetName);
            } catch (UnsupportedEncodingException ex) {
                return null;
            }
        }
    }

    /**
     * Wraps NoSuchAlgorithmException in an unchecked RuntimeException that carries only the
     * message, so the digest helpers declare no checked exceptions.
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    private static MessageDigest getPrimaryDigest() {
        return getMessageDigest(HexDecryptUtils.decrypt(new byte[]{}, 239));
    }

    private static MessageDigest getSecondaryDigest() {
        return getMessageDigest(HexDecryptUtils.decrypt(new byte[]{}, 128));
    }

    private static MessageDigest getTertiaryDigest() {
        return getMessageDigest(Base64DecryptUtils.decrypt(new byte[]{}, 44));
    }

    public static byte[] primaryDigest(byte[] seed) {
        return getPrimaryDigest().digest(seed);
    }

    static {
        // encodeHex indexes these tables directly with a nibble value from 0 to 15, so each must
        // hold exactly 16 digits in ascending order.
        HEX_DIGITS_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        HEX_DIGITS_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    }
}
