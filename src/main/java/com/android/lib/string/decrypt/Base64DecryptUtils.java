/*
 * Turns a byte array and an int into a string by Base64-decoding the bytes and passing the result
 * with the int to HexDecryptUtils.decrypt.
 */
package com.android.lib.string.decrypt;

import com.android.lib.string.decrypt.utils.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class Base64DecryptUtils {
    public static final Base64DecryptUtils INSTANCE = new Base64DecryptUtils();

    private Base64DecryptUtils() {
    }

    public static final String decrypt(byte[] src, int i) {
        // A null src fails here before any decoding.
        Intrinsics.checkParameterIsNotNull(src, "src");
        String decrypt = HexDecryptUtils.decrypt(Base64.decode(src, 0), i);
        Intrinsics.checkExpressionValueIsNotNull(decrypt, "decrypt(b64Decode,k)");
        return decrypt;
    }
}
