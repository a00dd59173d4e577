/*
 * Reads this app's channel id from its own installed APK. It tries the tag reader first and falls
 * back to the signing-block pair reader, logging each failure; the result is null when both fail.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.signing.ApkSignatureReader;
import com.xiaomi.gamecenter.channel.signing.SignatureUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;

import java.io.File;

/**
 * 从本应用的 APK 读渠道号：先读 EOCD 注释里的暗码，再读 APK 签名块里的渠道对。
 */
public final class ChannelUtil {
    /**
     * Key of the pair looked up in the signing block on the fallback path.
     */
    public static final int CHANNEL_PAIR_ID = 0x4D494859;

    private ChannelUtil() {
    }

    public static String readChannelId(Context context) {
        // sourceDir is the path of the installed base APK.
        File apk = new File(context.getApplicationInfo().sourceDir);
        try {
            return SignatureUtils.getSignature(apk);
        } catch (Exception e) {
            Logger.d(Logger.DEF_TAG, "channel tag: ", e.getMessage());
        }
        try {
            return ApkSignatureReader.readSignature(apk, CHANNEL_PAIR_ID);
        } catch (Exception e) {
            Logger.d(Logger.DEF_TAG, "channel pair: ", e.getMessage());
            return null;
        }
    }
}
