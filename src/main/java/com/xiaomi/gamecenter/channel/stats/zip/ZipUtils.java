/*
 * Reads fields from a little-endian end of central directory record. It also checks whether a
 * signing block sits just before the central directory by matching the 16 bytes there against two
 * constants.
 */
package com.xiaomi.gamecenter.channel.stats.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * EOCD 字段的读取与 APK 签名块的判定。
 */
public final class ZipUtils {
    public static final long BLOCK_MAGIC_LO = 2334950737559900225L;
    public static final long BLOCK_MAGIC_HI = 3617552046287187010L;

    private ZipUtils() {
    }

    public static int readUnsignedShort(ByteBuffer buf, int offset) {
        // Masking keeps values above 0x7fff positive, so 0xffff reads as 65535 and not -1.
        return buf.getShort(offset) & 0xffff;
    }

    public static long centralDirOffset(ByteBuffer eocd) {
        // The offset at 16 and the size at 12 are unsigned 32-bit values, widened to long so
        // values above 2^31 stay positive.
        return eocd.getInt(16) & 0xffffffffL;
    }

    public static long centralDirSize(ByteBuffer eocd) {
        return eocd.getInt(12) & 0xffffffffL;
    }

    /**
     * 中央目录之前是否有 APK 签名块（v2/v3 签名）。
     */
    public static boolean hasSigningBlock(RandomAccessFile raf, long eocdOffset) throws IOException {
        // Only the fixed 22-byte part is read, because the offset field lies inside it.
        ByteBuffer eocd = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(eocdOffset);
        raf.readFully(eocd.array());
        long cdOffset = centralDirOffset(eocd);
        // Offsets below 24 or past the record are rejected before seeking. This keeps the 16-byte
        // read at cdOffset - 16 inside the file and before the record.
        if (cdOffset < 24 || cdOffset > eocdOffset) {
            return false;
        }
        ByteBuffer footer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(cdOffset - 16);
        raf.readFully(footer.array());
        return footer.getLong(0) == BLOCK_MAGIC_LO && footer.getLong(8) == BLOCK_MAGIC_HI;
    }
}
