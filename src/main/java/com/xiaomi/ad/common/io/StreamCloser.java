/*
 * Does nothing for null and swallows any exception from close, so a close failure cannot hide an
 * earlier result.
 */
package com.xiaomi.ad.common.io;

import java.io.Closeable;

/**
 * 安静地关闭流
 */
public class StreamCloser {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
