/*
 * Encrypts byte arrays with an RSA public key. The key is either a built-in key string parsed by
 * parsePublicKey or encoded key bytes passed in by the caller and built by createPublicKey. Both
 * public methods follow the same path: build the key, get a Cipher, initialise it for encryption
 * and run doFinal over the whole input in one call. Neither lets an exception escape. Failures are
 * logged through Logger2 and the method returns null, so callers must check the result.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    private static final String keyAlgorithm = null;
    private static final String keyFactoryAlgorithm = null;
    public static final String publicKeyPem = null;
    private static final String transformation = null;
    private static final String keyProvider = null;

    /**
     * Parsing, cipher lookup and encryption all run inside the try, so any failure gives null
     * rather than a thrown exception despite the throws clause.
     */
    public static byte[] encrypt(byte[] bytes) throws Exception {
        byte[] encrypted = null;
        try {
            RSAPublicKey publicKey = parsePublicKey(HexDecryptUtils.decrypt(new byte[]{}, 208));
            // The cipher is requested from an explicitly named provider, not the default one.
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 141));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // doFinal treats the whole input as one RSA block, so input longer than the key's
            // block limit throws here and the method returns null.
            encrypted = cipher.doFinal(bytes);
        }
        catch (Exception ex) {
            Logger2.error(Logger2.makeTag(HexDecryptUtils.decrypt(new byte[]{}, 188)), HexDecryptUtils.decrypt(new byte[]{}, 85), ex);
        }
        return encrypted;
    }

    /**
     * The bytes must be an X.509 SubjectPublicKeyInfo encoding. Any other encoding makes
     * generatePublic throw, which the calling method turns into a null result.
     */
    private static RSAPublicKey createPublicKey(byte[] rawKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 208));
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(rawKey);
        return (RSAPublicKey)keyFactory.generatePublic(x509EncodedKeySpec);
    }

    /**
     * The first argument is parsed as encoded public key bytes, not used as a symmetric key, and
     * the second argument is the data that gets encrypted. Unlike encrypt, this takes the cipher
     * from the default provider.
     */
    public static byte[] encryptWithKey(byte[] aesKey, byte[] clientIds) {
        byte[] encrypted = null;
        try {
            RSAPublicKey publicKey = createPublicKey(aesKey);
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 193));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = cipher.doFinal(clientIds);
        }
        catch (Exception ex) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 206), ex);
        }
        return encrypted;
    }

    private static RSAPublicKey parsePublicKey(String publicKeyPem) throws Exception {
        KeyFactory keyFactory;
        // Below API 28 the key factory is requested from an explicit provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 229));
        }
        else {
            keyFactory = KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 96));
        }
        // CipherKeys.decode turns the key string into the encoded bytes that the X.509 spec needs.
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(CipherKeys.decode(publicKeyPem));
        return (RSAPublicKey)keyFactory.generatePublic(publicKeySpec);
    }
}
