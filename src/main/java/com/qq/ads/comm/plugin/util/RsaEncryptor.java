/*
 * Encrypts a string with a built-in Base64 X.509 public key and returns Base64 text.
 * encryptToBase64 supplies the key and absorbs any error. rsaEncryptBlocks splits the input into
 * chunks of up to 245 bytes, encrypts each chunk with its own doFinal call and concatenates the
 * outputs in order.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {
    public static String encryptToBase64(String data) {
        // Starting from an empty array means any failure yields an empty Base64 string rather than
        // null or a thrown exception.
        byte[] encryptedData = new byte[0];

        try {
            // getBytes uses the platform default charset, so the bytes encrypted depend on that
            // setting.
            encryptedData = rsaEncryptBlocks(data.getBytes(),
                    HexDecryptUtils.decrypt(new byte[]{}, 122));
        } catch (Exception e) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 154) + e.getMessage());
        }
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    public static byte[] rsaEncryptBlocks(byte[] data, String publicKeyBase64) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        byte[] publicKeyBytes = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 107));
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 194));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Input is cut into blocks of at most this size, so a 600-byte input is encrypted as
        // blocks of 245, 245 and 110 bytes, and each block's ciphertext is appended to the output.
        int maxEncryptBlock = 245;
        int inputLen = data.length;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        do {
            byte[] cache;
            if (inputLen - offset > 0) {
                if (inputLen - offset > maxEncryptBlock) {
                    cache = cipher.doFinal(data, offset, maxEncryptBlock);
                } else {
                    cache = cipher.doFinal(data, offset, inputLen - offset);
                }
                outputStream.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count, giving 0, 245, 490 and so on. The
                // loop stops once offset reaches inputLen, so empty input returns an empty array
                // without calling the cipher.
                offset = i * maxEncryptBlock;
            } else {
                break;
            }
        } while (true);

        byte[] encryptedData = outputStream.toByteArray();
        outputStream.close();
        return encryptedData;
    }
}
