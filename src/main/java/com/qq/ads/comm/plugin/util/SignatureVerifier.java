/*
 * Checks that a Base64 signature, decrypted with a public key parsed from a string held in the
 * class, equals the expected text. The key is parsed once, when the singleton is first built on
 * getInstance. If parsing fails, keyLoaded stays false and verify returns true for any non-empty
 * content without checking. verifyEncoded first turns the content into a digest through
 * DigestUtils and compares the signature with that digest.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 校验实例.
 */
public class SignatureVerifier {

    public static final byte[] emptyBytes;
    public PublicKey publicKey;

    /**
     * Fixed at construction, so a failed key parse is never retried for the singleton.
     */
    public final boolean keyLoaded;

    public SignatureVerifier() {
        boolean loaded = false;
        try {
            publicKey = parsePublicKey(HexDecryptUtils.decrypt(new byte[]{}, 75));
            loaded = true;
        } catch (Throwable e) {
            // 加载失败时keyLoaded为false
        }
        this.keyLoaded = loaded;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so all callers
     * share one instance.
     */
    public static final class SingletonHolder {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    }

    public static SignatureVerifier getInstance() {
        return SignatureVerifier.SingletonHolder.INSTANCE;
    }

    /**
     * Returns the trimmed decrypted text, or null when no key is present or any cipher step fails.
     * Base64.decode runs outside the try, so malformed Base64 throws IllegalArgumentException to
     * the caller.
     */
    private String decryptSignature(final String signature) {

        if (publicKey == null) {
            return null;
        }

        byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);

        try {
            Cipher cipher = Cipher.getInstance(new String(emptyBytes, Base64DecryptUtils.decrypt(new byte[]{}, 235)));
            cipher.init(Cipher.DECRYPT_MODE, publicKey); // 一定是解密模式
            byte[] res = cipher.doFinal(signatureBytes);
            return new String(res, HexDecryptUtils.decrypt(new byte[]{}, 239)).trim();
        } catch (Throwable e) {
        }
        GDTLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 246));
        return null;
    }

    /**
     * Wraps the three expected failures in plain Exceptions; the constructor catches Throwable, so
     * every failure ends as keyLoaded false.
     */
    private PublicKey parsePublicKey(final String publicKeyStr) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 40));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 64));
        } catch (InvalidKeySpecException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 237));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 241));
        }
    }

    /**
     * 验证签名的正确性.
     *
     * @param signature     签名
     * @param verifyContent 用于校验的字符串
     * @return 验证通过, 返回true.
     */
    public boolean verify(final String signature, final String verifyContent) {
        boolean verified = false;
        // Null or empty content fails before the key state is checked.
        if (TextUtils.isEmpty(verifyContent)) {
            return false;
        } else if (!keyLoaded) {
            // publicKey还未加载成功, 不阻断回调.
            return true;
        }

        String decryptSign = decryptSignature(signature);
        // equals is called on the non-null content, so a null decryption result gives false.
        verified = verifyContent.equals(decryptSign);
        GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 252) + verified +
                HexDecryptUtils.decrypt(new byte[]{}, 113) + verifyContent +
                HexDecryptUtils.decrypt(new byte[]{}, 100) + decryptSign);

        return verified;
    }

    public boolean verifyEncoded(final String signature, final String content) {
        // The signature must decrypt to the digest of content, not to the content itself.
        return verify(signature, DigestUtils.getStringDigest(content));
    }

    static {
        emptyBytes = new byte[]{};
    }
}
