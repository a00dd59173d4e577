/*
 * Besides the plain immutable pair, reads an APK signing block and splits it by id. read finds the
 * EOCD, takes the central directory offset, checks the 24-byte footer just before it, then reads
 * the whole block, whose leading size must match the footer's. toMap walks the records between
 * leading size and footer in file order.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.xiaomi.gamecenter.channel.stats.zip.EocdLocator;
import com.xiaomi.gamecenter.channel.stats.zip.SignatureException;
import com.xiaomi.gamecenter.channel.stats.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一对值（数据块与它在文件中的偏移），以及 APK 签名块的读取与按 ID 拆分。
 */
public class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    /**
     * 读取 APK 签名块（中央目录之前），返回块内容与其起始偏移。
     */
    public static Pair<ByteBuffer, Long> read(File apk) throws IOException, SignatureException {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            Pair<ByteBuffer, Long> eocd = EocdLocator.locate(raf);
            long cdOffset = ZipUtils.centralDirOffset(eocd.getFirst());
            // A block needs its 8-byte leading size and 24-byte footer before the central
            // directory, hence at least 32; the central directory also cannot start after the
            // EOCD.
            if (cdOffset < 32 || cdOffset > eocd.getSecond()) {
                throw new SignatureException("no signing block before " + cdOffset);
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            // The footer holds the block size at offset 0 and the two magic halves at 8 and 16.
            raf.seek(cdOffset - 24);
            raf.readFully(footer.array());
            if (footer.getLong(8) != ZipUtils.BLOCK_MAGIC_LO || footer.getLong(16) != ZipUtils.BLOCK_MAGIC_HI) {
                throw new SignatureException("no signing block magic");
            }
            // The size leaves out the 8-byte leading size field, so the whole block spans size + 8
            // bytes ending at cdOffset.
            long size = footer.getLong(0);
            // The upper bound keeps size + 8 within an int array, and the last check keeps the
            // block from starting before the file. Example: cdOffset 5000 and size 992 give a
            // 1000-byte block starting at 4000.
            if (size < 24 || size > Integer.MAX_VALUE - 8 || cdOffset - size - 8 < 0) {
                throw new SignatureException("bad signing block size " + size);
            }
            ByteBuffer block = ByteBuffer.allocate((int) (size + 8)).order(ByteOrder.LITTLE_ENDIAN);
            long start = cdOffset - block.capacity();
            raf.seek(start);
            raf.readFully(block.array());
            if (block.getLong(0) != size) {
                throw new SignatureException("signing block sizes differ");
            }
            return of(block, start);
        }
    }

    /**
     * 把签名块拆成 ID -> 数据。
     */
    public static Map<Integer, ByteBuffer> toMap(Pair<ByteBuffer, Long> signingBlock) throws SignatureException {
        // A duplicate keeps the caller's position and limit unchanged; the window skips the 8-byte
        // leading size and the 24-byte footer.
        ByteBuffer block = signingBlock.getFirst().duplicate().order(ByteOrder.LITTLE_ENDIAN);
        block.position(8);
        block.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        while (block.hasRemaining()) {
            if (block.remaining() < 8) {
                throw new SignatureException("short pair");
            }
            long length = block.getLong();
            // A record's length counts its 4-byte id plus its value, so it must be at least 4 and
            // fit in what remains.
            if (length < 4 || length > block.remaining()) {
                throw new SignatureException("bad pair length " + length);
            }
            // next is taken before the id is read, so the loop resumes right after this record.
            int next = block.position() + (int) length;
            int id = block.getInt();
            // Wraps the backing array at the current position, so the block buffer must have an
            // accessible array starting at offset 0, as read's allocated buffer does; the value
            // shares those bytes rather than copying them.
            ByteBuffer value = ByteBuffer.wrap(block.array(), block.position(), (int) length - 4).slice();
            // A repeated id replaces the earlier value but keeps the first id's place in
            // LinkedHashMap order.
            pairs.put(id, value.order(ByteOrder.LITTLE_ENDIAN));
            block.position(next);
        }
        return pairs;
    }
}
