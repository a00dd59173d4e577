/*
 * Encrypts and decrypts byte arrays and strings with a symmetric cipher, hands out random keys
 * from a shared KeyGenerator, and hashes text after sorting its characters. Byte-array callers use
 * encrypt and decrypt directly. String callers go through encryptText or decryptWithKey, which
 * turn strings into bytes with the platform default charset, and the results are wrapped as hex or
 * URL-safe Base64. Failures inside the cipher calls are logged and turned into null results rather
 * than exceptions.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtils;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密工具，并可生成随机密钥
 */
public class SymmetricCipherUtils {
    private static final String RESERVED_NAME;
    private static final String RESERVED_VALUE;
    private static final String RESERVED_MODE;
    private static KeyGenerator keyGenerator;

    static {
        try {
            // Set up once at class load with a 128-bit key size; if this throws, keyGenerator
            // stays null and generateKey cannot work.
            keyGenerator = KeyGenerator.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 178));
            keyGenerator.init(128);
        } catch (Exception ex) {
            Logger2.log(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 57)), HexDecryptUtils.decrypt(new byte[]{}, 205), ex);
        }
        RESERVED_NAME = HexDecryptUtils.decrypt(new byte[]{}, 58);
        RESERVED_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 169);
        RESERVED_MODE = HexDecryptUtils.decrypt(new byte[]{}, 96);
    }

    /**
     * Each call returns the encoded bytes of a fresh key from the shared generator.
     */
    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. On failure two messages are logged, the second with the data
     * and key lengths, and null is returned.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 9));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 3));
            cipher.init(2, keySpec);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 40), ex);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 18) + data.length + HexDecryptUtils.decrypt(new byte[]{}, 79) + key.length);
            return null;
        }
    }

    /**
     * seed is the data to encrypt and text supplies the raw key bytes. Mode 1 is
     * Cipher.ENCRYPT_MODE, and result stays null if any step throws.
     */
    public static byte[] encrypt(byte[] seed, byte[] text) {
        byte[] result = null;

        try {
            SecretKeySpec key = new SecretKeySpec(text, HexDecryptUtils.decrypt(new byte[]{}, 253));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 231));
            cipher.init(1, key);
            result = cipher.doFinal(seed);
        } catch (Exception ex) {
            Logger2.log(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 65)), Base64DecryptUtils.decrypt(new byte[]{}, 249), ex);
        }

        return result;
    }

    private static byte[] encryptText(String seed, String text) {
        return encrypt(seed.getBytes(), text.getBytes());
    }

    private static byte[] decryptWithKey(byte[] seed, String key) {
        byte[] bytes = null;

        try {
            byte[] keyBytes = stringToBytes(key);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, HexDecryptUtils.decrypt(new byte[]{}, 115));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 187));
            cipher.init(2, skeySpec);
            bytes = cipher.doFinal(seed);
        } catch (Exception ex) {
            Logger2.log(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 42)), Base64DecryptUtils.decrypt(new byte[]{}, 69), ex);
        }

        return bytes;
    }

    /**
     * Reads two hex digits per byte, high digit first, so "7f" gives 7*16+15 = 127. Null or empty
     * input returns null, and a non-hex digit throws NumberFormatException. An odd trailing digit
     * is dropped because the length is halved with integer division.
     */
    private static byte[] hexToBytes(String hex) {
        if (hex != null && hex.length() >= 1) {
            byte[] bytes = new byte[hex.length() / 2];

            for(int i = 0; i < hex.length() / 2; ++i) {
                int iHigh = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                int iLow = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                bytes[i] = (byte)(iHigh * 16 + iLow);
            }

            return bytes;
        } else {
            return null;
        }
    }

    private static byte[] stringToBytes(String str) {
        return str != null ? str.getBytes() : null;
    }

    public static String decryptHex(String text, String key) {
        return new String(decryptWithKey(hexToBytes(text), key));
    }

    public static String encryptToHex(String seed, String text) {
        return StreamUtils.toHexString(encryptText(seed, text));
    }

    /**
     * Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, the same flags encryptToBase64 uses, so these
     * two round-trip.
     */
    public static String decryptFromBase64(String text, String key) {
        return new String(decryptWithKey(Base64.decode(text, 10), key));
    }

    public static String encryptToBase64(String seed, String text) {
        return Base64.encodeToString(encryptText(seed, text), 10);
    }

    // 拼接 SALT 后对字符排序，再计算摘要
    public static String hashSorted(String text) {
        String result = "";

        try {
            // A null text is concatenated as the four characters of "null" and hashed like any
            // other string.
            char[] chars = (text + KeyStoreCipher.SALT).toCharArray();

            // For each i, the inner loop swaps chars[i] with any larger chars[j]. For the
            // characters c, a, b the passes end with a, b, c, and equal characters never swap.
            for(int i = 0; i < chars.length; ++i) {
                for(int j = 0; j < chars.length - 1; ++j) {
                    if (chars[i] < chars[j]) {
                        char temp = chars[i];
                        chars[i] = chars[j];
                        chars[j] = temp;
                    }
                }
            }

            // digestText returns an empty string for empty input; result also stays empty when
            // anything in the block throws.
            result = DigestUtils.digestText(new String(chars));
        } catch (Exception ex) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 51), "" + Base64DecryptUtils.decrypt(new byte[]{}, 19));
        }

        return result;
    }

}
