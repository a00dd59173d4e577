/*
 * Computes a message digest of an APK as if the channel entry were removed from its signing block,
 * so the result does not change when only that entry changes. computeDigest finds the
 * end-of-central-directory record, checks the central directory and the block that sits just
 * before it, and splits the file into four sections. It then parses that block into id/value pairs
 * with parsePairs, drops the channel pair and rebuilds the block with packPairs. Last, it hashes
 * the file in one streaming pass, putting the rebuilt block in place of the original and rewriting
 * the central directory offset in the EoCD so that it matches.
 */
package com.xiaomi.gamecenter.channel.st;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.st.qw.ByteBufferUtils;
import com.xiaomi.gamecenter.channel.stats.Pair;
import com.xiaomi.gamecenter.channel.stats.ZipSigner;
import com.xiaomi.gamecenter.channel.st.qw.EocdReader;
import com.xiaomi.gamecenter.channel.st.qw.ZipFormatException;
import com.xiaomi.gamecenter.channel.st.qw.ZipUtils;
import com.xiaomi.gamecenter.channel.stats.util.HexUtils;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZipSections {
    private final ByteBuffer dataBuffer;
    private final long offsetA;
    private final long offsetB;
    private final long offsetC;
    private final ByteBuffer extraBuffer;

    /**
     * Keeps the given buffers as references, without copying them; computeDigest does not use this
     * class's fields.
     */
    public ZipSections(ByteBuffer dataBuffer, long offsetA, long offsetB, long offsetC, ByteBuffer extraBuffer) {
        this.dataBuffer = dataBuffer;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.offsetC = offsetC;
        this.extraBuffer = extraBuffer;
    }

    /**
     * Returns null when the file is missing or the block has no channel pair. Otherwise it returns
     * the digest from the named MessageDigest algorithm, encoded by HexUtils. Any break in the
     * expected layout throws ZipFormatException.
     */
    public static String computeDigest(String apkPath, String algorithm) throws ZipFormatException, IOException, NoSuchAlgorithmException {
        File file = new File(apkPath);
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile raf = new RandomAccessFile(file, Base64DecryptUtils.decrypt(new byte[]{}, 202));
        try {
            Pair eocd = EocdReader.read(raf);

            ByteBuffer eocdBuffer = (ByteBuffer) eocd.getFirst();
            long eocdOffset = (Long) eocd.getSecond();

            // The EoCD must be the last thing in the file, or the offset rewrite near the end
            // would point at the wrong bytes.
            if (ZipUtils.hasDataAfterEocd(raf, eocdOffset)) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 187));
            }

            long centralDirectoryOffset = ZipUtils.centralDirOffset(eocdBuffer);
            if (centralDirectoryOffset > eocdOffset) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 77) +
                        centralDirectoryOffset + HexDecryptUtils.decrypt(new byte[]{}, 199) + eocdOffset);
            }

            long centralDirectorySize = ZipUtils.centralDirSize(eocdBuffer);
            // The central directory must end exactly where the EoCD starts, with no gap between
            // them.
            if (centralDirectoryOffset + centralDirectorySize != eocdOffset) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 57));
            }

            // There must be room for the 24-byte footer plus the block's leading 8-byte size field
            // before the central directory.
            if (centralDirectoryOffset < 32) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 222) + centralDirectoryOffset);
            }

            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            raf.seek(centralDirectoryOffset - footer.capacity());
            raf.readFully(footer.array(), footer.arrayOffset(), footer.capacity());

            // The footer holds a size at byte 0 and two fixed 8-byte constants at bytes 8 and 16.
            // Both constants must match the values that packPairs writes.
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 1));
            }

            long blockSize = footer.getLong(0);
            // The stored size counts everything except the leading size field, so it is at least
            // the 24-byte footer. The upper limit keeps blockSize + 8 within int range.
            if (blockSize < footer.capacity() || blockSize > 2147483639L) {
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 9) + blockSize);
            }

            // Adds the leading 8-byte size field. For example, a stored size of 4088 gives 4096
            // bytes read, starting 4096 bytes before the central directory.
            int totalBlockSize = (int) (blockSize + 8);
            long blockStart = centralDirectoryOffset - totalBlockSize;
            if (blockStart < 0) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 77) + blockStart);
            }

            ByteBuffer block = ByteBuffer.allocate(totalBlockSize);
            block.order(ByteOrder.LITTLE_ENDIAN);
            raf.seek(blockStart);
            raf.readFully(block.array(), block.arrayOffset(), block.capacity());

            long topBlockSize = block.getLong(0);
            // The size is stored both at the start and at the end of the block, and the two copies
            // must agree.
            if (topBlockSize != blockSize) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 4) +
                        topBlockSize + HexDecryptUtils.decrypt(new byte[]{}, 81) + blockSize);
            }

            // 分段封装
            Pair entriesSection = Pair.of(readRange(raf, 0, (int) blockStart), 0L);
            // Each section pairs its bytes with its file offset. Only the offsets and lengths read
            // back below affect the hash.
            Pair signingBlockSection = Pair.of(block, blockStart);
            Pair centralDirSection = Pair.of(readRange(raf, centralDirectoryOffset, (int) (eocdOffset - centralDirectoryOffset)), centralDirectoryOffset);
            Pair eocdSection = Pair.of(eocdBuffer, eocdOffset);

            ZipSigner sections = new ZipSigner();
            sections.entriesSection = entriesSection;
            sections.signingBlockSection = signingBlockSection;
            sections.centralDirSection = centralDirSection;
            sections.eocdSection = eocdSection;

            Map<Integer, ByteBuffer> pairs = parsePairs((ByteBuffer) sections.signingBlockSection.getFirst());
            // A block without this id is rejected as malformed.
            if (!pairs.containsKey(-262969152)) {
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 95));
            }

            if (!pairs.containsKey(ChannelUtil.CHANNEL_PAIR_ID)) return null;
            pairs.remove(ChannelUtil.CHANNEL_PAIR_ID);
            // The LinkedHashMap from parsePairs keeps the remaining pairs in file order, so the
            // rebuilt block keeps their original sequence.
            ByteBuffer packed = packPairs(pairs);
            byte[] testBytes = packed.array();

            int entriesSize = ((ByteBuffer) sections.entriesSection.getFirst()).remaining();
            long signingBlockSize = ((ByteBuffer) sections.signingBlockSection.getFirst()).remaining();
            long centralDirStart = (Long) sections.centralDirSection.getSecond();
            // The central directory offset field sits 16 bytes into the EoCD record. This is the
            // 4-byte field replaced during hashing.
            int extraStart = (int) ((Long) sections.eocdSection.getSecond()).longValue() + 16;

            RandomAccessFile safeApk = new RandomAccessFile(apkPath, Base64DecryptUtils.decrypt(new byte[]{}, 238));

            byte[] buffer = new byte[8192];
            int index = 0;
            long fileLength = safeApk.length();

            MessageDigest sha256 = MessageDigest.getInstance(algorithm);

            boolean replacedOffset = false;
            boolean replacedJumpDelta = false;
            boolean skippedSigningBlock = false;
            boolean skippedExtra = false;

            // Hashes the file with the signing block swapped for the repacked one
            // and the central directory offset in the EoCD adjusted to match
            while (index < fileLength) {
                // Runs once, just after the bytes before the block have been hashed. It hashes the
                // rebuilt block instead of the original, then jumps both the file pointer and
                // index to the central directory start.
                if (skippedSigningBlock && !replacedJumpDelta) {
                    sha256.update(testBytes);
                    safeApk.seek(centralDirStart);
                    index = (int)(index + signingBlockSize);
                    replacedJumpDelta = true;
                }
                if (skippedExtra && !replacedOffset) {
                    // Moves the central directory offset back by the number of bytes the block
                    // shrank. For example, an offset of 100000 with a block that went from 4096 to
                    // 4000 bytes gives 99904.
                    int finalPos = (int) ((Long) sections.centralDirSection.getSecond() - (signingBlockSize - packed.remaining()));
                    // Little-endian byte order, matching the ZIP field format.
                    byte[] selectBuff = new byte[]{
                            (byte) finalPos,
                            (byte)(finalPos >> 8),
                            (byte)(finalPos >> 16),
                            (byte)(finalPos >>> 24)
                    };
                    sha256.update(selectBuff);
                    index += selectBuff.length;
                    // Skips the original 4 bytes so that the written offset is hashed in their
                    // place.
                    safeApk.skipBytes(selectBuff.length);
                    replacedOffset = true;
                }
                int len;
                // Shortens a read so it stops exactly at the block start, or at the offset field.
                // This way each replacement begins at the right boundary.
                if (!skippedSigningBlock && index + buffer.length > entriesSize) {
                    len = entriesSize - index;
                    skippedSigningBlock = true;
                } else if (!skippedExtra && index + buffer.length > extraStart) {
                    len = extraStart - index;
                    skippedExtra = true;
                } else {
                    len = (int) Math.min(buffer.length, fileLength - index);
                }
                int read = safeApk.read(buffer, 0, len);
                if (read == -1) break;
                index += read;
                sha256.update(buffer, 0, read);
            }
            safeApk.close();
            byte[] bytes = sha256.digest();
            return HexUtils.encode(bytes);
        } finally {
            raf.close();
        }
    }

    private static ByteBuffer readRange(RandomAccessFile raf, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        raf.seek(offset);
        raf.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        return buffer;
    }

    /**
     * Builds a block in the same layout that computeDigest checks: a leading size, then each pair
     * as an 8-byte length, a 4-byte id and the value, then the size again and the two constants.
     * An empty or null map throws.
     */
    private static ByteBuffer packPairs(Map<Integer, ByteBuffer> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            throw new RuntimeException(Base64DecryptUtils.decrypt(new byte[]{}, 96));
        }

        // The 24 bytes are the trailing size plus the two constants. Each pair adds 12 bytes of
        // header. For one 100-byte value this gives 136, and 144 in total with the leading size.
        long pairsSize = 24L;
        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            pairsSize += 8 + 4 + entry.getValue().remaining();
        }

        long totalSize = pairsSize + 8;
        ByteBuffer buffer = ByteBuffer.allocate((int)totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putLong(pairsSize); // 总长度

        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            ByteBuffer pairBuf = entry.getValue();
            buffer.putLong(4 + pairBuf.remaining()); // block length
            buffer.putInt(entry.getKey());          // pair id
            // Copies from the value's backing array, starting at its current position, so each
            // value must be array-backed.
            buffer.put(pairBuf.array(), pairBuf.arrayOffset() + pairBuf.position(), pairBuf.remaining());
        }
        buffer.putLong(pairsSize);
        buffer.putLong(2334950737559900225L);
        buffer.putLong(3617552046287187010L);

        // A nonzero remainder would mean the size computed above differs from the bytes actually
        // written.
        if (buffer.remaining() > 0) {
            throw new RuntimeException(HexDecryptUtils.decrypt(new byte[]{}, 163));
        }

        ((Buffer) buffer).flip();
        return buffer;
    }


    /**
     * Splits a block into a map from id to value, in the order the pairs appear. A duplicate id
     * keeps only its last value.
     */
    private static Map<Integer, ByteBuffer> parsePairs(ByteBuffer buffer) throws ZipFormatException {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN)
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 101));

        int size = buffer.capacity();

        // Covers the bytes after the leading size field and before the 24-byte footer.
        ByteBuffer slice = ByteBufferUtils.slice(buffer, 8, size - 24);
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        int index = 0;

        while (slice.hasRemaining()) {
            // Counts entries from 1, used only in the error messages.
            index++;
            if (slice.remaining() < 8)
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 89) + index);

            long blockRemaining = slice.getLong();
            // The length must cover at least the 4-byte id and must fit in an int.
            if (blockRemaining < 4 || blockRemaining > Integer.MAX_VALUE)
                throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 118) + index + HexDecryptUtils.decrypt(new byte[]{}, 120) + blockRemaining);

            int id_length = (int) blockRemaining;
            int nextEntry = slice.position() + id_length;
            if (id_length > slice.remaining())
                throw new ZipFormatException(HexDecryptUtils.decrypt(new byte[]{}, 232) + index + Base64DecryptUtils.decrypt(new byte[]{}, 113) + id_length +
                        Base64DecryptUtils.decrypt(new byte[]{}, 106) + slice.remaining());

            int id = slice.getInt();
            int dataLength = id_length - 4;
            // Resets the position to nextEntry, so the next entry always starts right after this
            // one's declared length, whatever readSlice leaves the position at.
            result.put(id, ByteBufferUtils.readSlice(slice, dataLength));
            ((Buffer) slice).position(nextEntry);
        }

        // A block with no pairs at all is rejected.
        if (result.isEmpty())
            throw new ZipFormatException(Base64DecryptUtils.decrypt(new byte[]{}, 183) + index);

        return result;
    }

}
