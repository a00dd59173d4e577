/*
 * Exposes the EocdLocator lookup under this package, turning its IOException into
 * ZipFormatException.
 */
package com.xiaomi.gamecenter.channel.st.qw;

import com.xiaomi.gamecenter.channel.stats.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * 读取 EOCD：交给 channel.stats.zip.EocdLocator。
 */
public final class EocdReader {
    private EocdReader() {
    }

    public static Pair<ByteBuffer, Long> read(RandomAccessFile raf) throws IOException, ZipFormatException {
        try {
            // The result pairs the EOCD record with a file offset, the same shape Pair.read uses.
            return com.xiaomi.gamecenter.channel.stats.zip.EocdLocator.locate(raf);
        } catch (IOException e) {
            // Only the message carries over; the IOException is not attached as the cause.
            throw new ZipFormatException(e.getMessage());
        }
    }
}
