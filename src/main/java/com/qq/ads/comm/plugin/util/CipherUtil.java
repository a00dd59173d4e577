/*
 * Holds static cipher-related state and helpers that encrypt, decrypt, encode, decode, sign and
 * digest byte arrays. Each helper forwards to gdtadv.getobjresult with its own integer selector
 * and, where it takes input, that input wrapped in an Object array. It then casts the returned
 * object to the declared type, so the work itself happens inside that call. keyBytes and algorithm
 * are fixed once at class load. Two static Cipher fields are declared alongside them.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtil {
    public static final byte[] iv = {91, -62};
    public static final byte[] keyBytes;
    /**
     * Built at class initialization by formatting one string into another with String.format.
     */
    public static final String algorithm = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 231), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 203)});
    public static Cipher encryptCipher;
    public static Cipher decryptCipher;

    public CipherUtil() {
    }

    public static Cipher createEncryptCipher() throws CipherSetupException {
        return (Cipher)gdtadv.getobjresult(225, 1);
    }

    public static byte[] encrypt(byte[] raw) throws CipherSetupException {
        return (byte[])gdtadv.getobjresult(226, 1, new Object[]{raw});
    }

    @SuppressLint({"TrulyRandom"})
    public static Cipher createDecryptCipher() throws CipherSetupException {
        return (Cipher)gdtadv.getobjresult(227, 1);
    }

    public static byte[] decrypt(byte[] raw) throws CipherSetupException {
        return (byte[])gdtadv.getobjresult(228, 1, new Object[]{raw});
    }

    public static byte[] getKey() {
        return (byte[])gdtadv.getobjresult(229, 1);
    }

    public static byte[] encode(byte[] raw) throws CipherException {
        return (byte[])gdtadv.getobjresult(230, 1, new Object[]{raw});
    }

    @TargetApi(9)
    public static byte[] decode(byte[] encoded) throws CipherException {
        return (byte[])gdtadv.getobjresult(231, 1, new Object[]{encoded});
    }

    public static byte[] sign(byte[] raw) {
        return (byte[])gdtadv.getobjresult(232, 1, new Object[]{raw});
    }

    public static byte[] digest(byte[] raw) {
        return (byte[])gdtadv.getobjresult(233, 1, new Object[]{raw});
    }

    static {
        // Flag 0 is Base64.DEFAULT. Malformed input makes Base64.decode throw
        // IllegalArgumentException, which would fail initialization of the whole class.
        keyBytes = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 50), 0);
    }

    /**
     * Checked exception declared by the cipher creation and encrypt/decrypt helpers; it carries a
     * message and the underlying cause.
     */
    public static class CipherSetupException extends Exception {
        public CipherSetupException(String msg, Throwable throwable) {
            super(msg, throwable);
        }
    }

    /**
     * Checked exception declared by encode and decode, kept separate from the setup exception so
     * callers can tell the two paths apart.
     */
    public static class CipherException extends Exception {
        public CipherException(String msg, Throwable throwable) {
            super(msg, throwable);
        }
    }
}
