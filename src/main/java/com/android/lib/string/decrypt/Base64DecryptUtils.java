package com.android.lib.string.decrypt;

import com.android.lib.string.decrypt.utils.Base64;

import runtime.support.checks.AppContextHolder;

public final class Base64DecryptUtils {
    public static final Base64DecryptUtils INSTANCE = new Base64DecryptUtils();

    private Base64DecryptUtils() {
    }

    public static final String decrypt(byte[] src, int i) {
        AppContextHolder.checkParameterIsNotNull(src, "src");
        String decrypt = HexDecryptUtils.decrypt(Base64.decode(src, 0), i);
        AppContextHolder.checkExpressionValueIsNotNull(decrypt, "decrypt(b64Decode,k)");
        return decrypt;
    }
}
