/*
 * Checked error for a failed read of the signing block or of the channel tag.
 */
package com.xiaomi.gamecenter.channel.stats.zip;

/**
 * APK 签名块或渠道暗码读取失败。
 */
public class SignatureException extends Exception {
    public SignatureException(String message) {
        super(message);
    }
}
