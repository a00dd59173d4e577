/*
 * Computes three string constants once at class load and forwards five calls to
 * gdtadv.getobjresult, each keyed by its own id from 260 to 264 with 1 as the second argument, and
 * casts the result to String or byte[]. The static block reads SdkContext's config, so the class
 * must not be loaded before that context is ready.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class GdtAdvBridge {
    public static final String versionTag;
    public static final String remoteValue;
    public static final String resolvedValue;

    static {
        // versionTag fills a single-argument format pattern with one built-in string.
        versionTag = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 189));
        remoteValue = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        // A null or empty remote config value falls back to a built-in string, so resolvedValue
        // comes from the remote value only when that value has text.
        resolvedValue = TextUtils.isEmpty(remoteValue) ? HexDecryptUtils.decrypt(new byte[]{}, 246) : remoteValue;
    }

    public static String getRawInfo() {
        return (String) gdtadv.getobjresult(260, 1);
    }

    public static String getInfoFor(String data) {
        return (String) gdtadv.getobjresult(261, 1, data);
    }

    public static byte[] encryptWithKey(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(262, 1, data);
    }

    public static String decodeInfo(String encoded) {
        return (String) gdtadv.getobjresult(263, 1, encoded);
    }

    public static byte[] decryptWithKey(byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return (byte[]) gdtadv.getobjresult(264, 1, data);
    }
}
