/*
 * Finds the end of central directory record by scanning the file tail backward for its signature.
 * A hit counts only when its comment length field reaches exactly to the end of the file. The
 * method returns the record plus its comment as a little-endian buffer, together with the record's
 * absolute offset in the file.
 */
package com.xiaomi.gamecenter.channel.stats.zip;

import com.xiaomi.gamecenter.channel.stats.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 在 zip 尾部找 EOCD 记录（含注释），返回记录与其偏移。
 */
public final class EocdLocator {
    private static final int EOCD_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private EocdLocator() {
    }

    public static Pair<ByteBuffer, Long> locate(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        if (length < EOCD_SIZE) {
            throw new IOException("not a zip: " + length + " bytes");
        }
        // The record is 22 bytes and its comment holds at most 65535 bytes, so no valid record can
        // start earlier than this; files shorter than that are read whole.
        int tail = (int) Math.min(length, EOCD_SIZE + 0xffff);
        ByteBuffer buf = ByteBuffer.allocate(tail).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(length - tail);
        raf.readFully(buf.array());
        for (int pos = tail - EOCD_SIZE; pos >= 0; pos--) {
            // The comment-length check rejects signature bytes that happen to appear inside a
            // comment. Example: with tail 100, a hit at pos 70 is accepted only if its length
            // field reads 100 - 22 - 70 = 8.
            if (buf.getInt(pos) == EOCD_SIGNATURE && ZipUtils.readUnsignedShort(buf, pos + 20) == tail - EOCD_SIZE - pos) {
                // slice makes index 0 the signature, so ZipUtils can read fields at fixed offsets
                // such as 12 and 16.
                ByteBuffer eocd = ByteBuffer.wrap(buf.array(), pos, tail - pos).slice().order(ByteOrder.LITTLE_ENDIAN);
                return Pair.of(eocd, length - tail + pos);
            }
        }
        throw new IOException("no end of central directory record");
    }
}
