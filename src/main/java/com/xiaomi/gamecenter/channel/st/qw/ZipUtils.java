/*
 * Reads EOCD fields through the stats ZipUtils, and checks whether bytes follow the EOCD record.
 */
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * EOCD 字段：交给 channel.stats.zip.ZipUtils。
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /**
     * Reads the fixed 22-byte EOCD part at eocdOffset, takes the comment length from offset 20,
     * and returns true when record plus comment do not end exactly at file end; the file pointer
     * is left moved. Example: offset 1000, comment length 0, file length 1022 gives false.
     */
    public static boolean hasDataAfterEocd(RandomAccessFile raf, long eocdOffset) throws IOException {
        ByteBuffer eocd = ByteBuffer.allocate(22).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        raf.seek(eocdOffset);
        raf.readFully(eocd.array());
        return eocdOffset + 22 + com.xiaomi.gamecenter.channel.stats.zip.ZipUtils.readUnsignedShort(eocd, 20) != raf.length();
    }

    public static long centralDirOffset(ByteBuffer eocd) {
        return com.xiaomi.gamecenter.channel.stats.zip.ZipUtils.centralDirOffset(eocd);
    }

    public static long centralDirSize(ByteBuffer eocd) {
        return com.xiaomi.gamecenter.channel.stats.zip.ZipUtils.centralDirSize(eocd);
    }
}
