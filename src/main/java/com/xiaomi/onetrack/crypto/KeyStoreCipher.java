/*
 * Encrypts strings with the public key of a key pair held in the Android KeyStore, and decrypts
 * them with its private key, exchanging Base64 text. encrypt and decrypt each load the KeyStore
 * and call ensureKeyPair to create the pair when its alias is missing. They then look up the
 * certificate or the private key. Both are synchronized on the class, so key creation and key use
 * in one never interleave with the other. ensureKeyPair picks the creation path by SDK level:
 * KeyPairGeneratorSpec on API 18 to 22, a reflective builder on API 23 and above, and nothing
 * below 18. SALT is computed once at class load and is read by SymmetricCipherUtils.hashSorted.
 */
package com.xiaomi.onetrack.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * 使用 Android KeyStore 中的密钥对进行加解密：公钥加密，私钥解密
 */
public class KeyStoreCipher {
    public static final String SALT = emptyString();
    private static final String RESERVED_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 14);
    private static final String RESERVED_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 115);
    private static final String RESERVED_MODE = HexDecryptUtils.decrypt(new byte[]{}, 247);
    private static final String RESERVED_TYPE = HexDecryptUtils.decrypt(new byte[]{}, 107);

    /**
     * Returns null instead of throwing when no certificate is stored under the alias, as when
     * ensureKeyPair could not create the pair; cipher, keystore and encoding failures still
     * propagate as exceptions.
     */
    public static synchronized String encrypt(Context context, String seed) throws Exception {
        String result = null;
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 252));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 223));
        // The KeyStore must be loaded before any alias query, and a null LoadStoreParameter loads
        // it without a password.
        keyStore.load((KeyStore.LoadStoreParameter)null);
        ensureKeyPair(context, keyStore);
        Certificate certificate = keyStore.getCertificate(Base64DecryptUtils.decrypt(new byte[]{}, 42));
        if (certificate != null) {
            // Mode 1 is Cipher.ENCRYPT_MODE, so only the certificate's public key is needed here.
            cipher.init(1, certificate.getPublicKey());
            byte[] bytes = cipher.doFinal(seed.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 112)));
            // Flag 0 is Base64.DEFAULT, and decrypt decodes with the same flag, so the output of
            // encrypt is accepted there.
            result =  Base64.encodeToString(bytes, 0);
        }

        return result;
    }

    /**
     * Reverses encrypt: it Base64-decodes text, decrypts with the private key under the alias
     * (mode 2 is Cipher.DECRYPT_MODE) and decodes the bytes with a named charset. Nothing is
     * caught here, so any exception from decoding, key lookup or the cipher reaches the caller.
     */
    public static synchronized String decrypt(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        KeyStore keyStore = KeyStore.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 117));
        keyStore.load((KeyStore.LoadStoreParameter)null);
        ensureKeyPair(context, keyStore);
        // The password argument is null, and the cast assumes the entry under this alias holds a
        // private key.
        PrivateKey privateKey = (PrivateKey)keyStore.getKey(Base64DecryptUtils.decrypt(new byte[]{}, 57), (char[])null);
        cipher.init(2, privateKey);
        return new String(cipher.doFinal(Base64.decode(text, 0)), HexDecryptUtils.decrypt(new byte[]{}, 199));
    }

    /**
     * Decodes the byte array with a charset whose name is decrypted at call time; if that throws,
     * the message is logged and the initial seedString is kept, so loading the class does not fail
     * here.
     */
    private static String emptyString() {
        byte[] seed = {};
        String seedString = "";

        try {
            seedString = new String(seed, HexDecryptUtils.decrypt(new byte[]{}, 170));
        } catch (Exception ex) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 213), ex.getMessage());
        }

        return seedString;
    }

    /**
     * Does nothing when the alias already exists, so the pair is generated once and reused across
     * calls. Any Throwable, including reflection and linkage errors, is logged and swallowed,
     * leaving callers to find no key afterwards.
     */
    private static void ensureKeyPair(Context context, KeyStore keyStore) {
        try {
            if (!keyStore.containsAlias(HexDecryptUtils.decrypt(new byte[]{}, 244))) {
                int sdkVer = Build.VERSION.SDK_INT;
                // Below API 18 no pair is created, so the later getCertificate finds nothing under
                // the alias and encrypt returns null.
                if (sdkVer >= 18) {
                    if (sdkVer < 23) {
                        createKeyPairApi18(context);
                    } else {
                        createKeyPairViaReflection();
                    }

                }
            }
        } catch (Throwable ex) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 94), ex);
        }

    }

    @TargetApi(18)
    private static void createKeyPairApi18(Context context) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Calendar now = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate is valid from now until the same moment one
        // year later.
        end.add(1, 1);
        // The spec fixes the alias, the subject, serial number 1337 and the one-year validity; the
        // generated pair is discarded, and later calls reach it only through the KeyStore alias.
        KeyPairGeneratorSpec spec = (new KeyPairGeneratorSpec.Builder(context)).setAlias(HexDecryptUtils.decrypt(new byte[]{}, 38)).setSubject(new X500Principal(HexDecryptUtils.decrypt(new byte[]{}, 84))).setSerialNumber(BigInteger.valueOf(1337L)).setStartDate(now.getTime()).setEndDate(end.getTime()).build();
        KeyPairGenerator gen = KeyPairGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 255));
        gen.initialize(spec);
        gen.generateKeyPair();
    }

    /**
     * Builds the key spec through reflection on API 23 and above. Class, field and method names
     * are all decrypted strings, so nothing here is checked at compile time. Any mismatch surfaces
     * as one of the declared exceptions, which ensureKeyPair catches.
     */
    private static void createKeyPairViaReflection() throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException, InvocationTargetException, InstantiationException, NoSuchMethodException, InvalidAlgorithmParameterException, NoSuchProviderException, NoSuchAlgorithmException, LinkageError {
        Class specBuilderClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 250));
        if (specBuilderClass != null) {
            Constructor builderConstructor = specBuilderClass.getConstructor(String.class, Integer.TYPE);
            Class constantsClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 19));
            Field flagField = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 94));
            // getInt(null) reads a static int field; the two values are ORed into the builder's
            // int argument so both flags apply.
            int flag = flagField.getInt(null);
            Field extraFlagField = constantsClass.getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 195));
            int extraFlag = extraFlagField.getInt(null);
            Object builder = builderConstructor.newInstance(HexDecryptUtils.decrypt(new byte[]{}, 55), extraFlag | flag);
            Method arraySetter = specBuilderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 223), String[].class);
            Field arrayValueField = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 88));
            Object arrayValue = arrayValueField.get(null);
            Field extraValueField = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 137));
            Object extraValue = extraValueField.get(null);
            // Each String[] setter receives an array built from static String constants: the first
            // gets two values, the second one.
            arraySetter.invoke(builder, new Object[]{new String[]{(String)arrayValue, (String)extraValue}});
            Method extraArraySetter = specBuilderClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 176), String[].class);
            Field singleValueField = constantsClass.getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 163));
            Object singleValue = singleValueField.get(null);
            extraArraySetter.invoke(builder, new Object[]{new String[]{(String)singleValue}});
            Method toSpecMethod = specBuilderClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 11));
            // The no-argument method returns the finished spec as a plain Object, which is passed
            // on without a cast.
            Object spec = toSpecMethod.invoke(builder);
            Class generatorClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 216));
            if (generatorClass != null) {
                Method factoryMethod = generatorClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 208), String.class, String.class);
                // A static factory taking two strings is invoked with a null receiver, and its
                // result is cast to KeyPairGenerator. The spec is then applied through a reflected
                // method taking AlgorithmParameterSpec before generateKeyPair.
                KeyPairGenerator keyPairGenerator = (KeyPairGenerator)factoryMethod.invoke(null, Base64DecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 175));
                Method setupMethod = generatorClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 246), AlgorithmParameterSpec.class);
                setupMethod.invoke(keyPairGenerator, spec);
                keyPairGenerator.generateKeyPair();
            }

        }
    }
}
