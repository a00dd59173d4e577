/*
 * Holds the byte marker that ends the channel block in the zip comment.
 */
package com.xiaomi.gamecenter.channel.stats;

/**
 * 渠道暗码块的尾部标记：写在 EOCD 注释的最后。
 */
public final class ZipConstants {
    public static final byte[] MAGIC = {0x21, 0x5a, 0x58, 0x4b, 0x21};

    private ZipConstants() {
    }
}
