package com.xiaomi.gamecenter.channel.st.qw;

/**
 * zip 结构不符合 APK 签名块的格式。
 */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
