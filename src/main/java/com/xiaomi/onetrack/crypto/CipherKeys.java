/*
 * Derives an 8-byte key from the SHA-256 digest of the app's package name, and turns byte arrays
 * into single-line Base64 text and back.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.app.AppContext;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 本地存储的密钥与密钥的文本编码
 */
public class CipherKeys {
    // 8 bytes from the package name; their 16 hex digits are the local AES key
    public static byte[] getKey() {
        try {
            // The same package name always gives the same digest, so the key stays the same for
            // one app; every Java platform must support SHA-256.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(AppContext.getContext().getPackageName().getBytes());
            byte[] key = new byte[8];
            System.arraycopy(digest, 0, key, 0, key.length);
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] data) {
        // With NO_WRAP the text never contains line breaks, and decode must use the same flag.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
