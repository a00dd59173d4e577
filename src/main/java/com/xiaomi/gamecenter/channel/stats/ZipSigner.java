/*
 * Hides an encrypted string in the ZIP comment that follows the end-of-central-directory record,
 * so the archive still opens as a normal ZIP. writeSignature encrypts the string, grows the
 * comment-length field and appends the block, its 2-byte little-endian length and
 * ZipConstants.MAGIC. readSignature, removeSignature and clearSignature find that trailer by
 * reading backwards from the end of the file in the same order, and computeDigest hashes the file
 * as if the trailer were absent. encrypt and decrypt share the same 16-byte key rule through
 * hexToBytes, and every reader expects MAGIC to be the file's final bytes.
 */
package com.xiaomi.gamecenter.channel.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.zip.EocdLocator;
import com.xiaomi.gamecenter.channel.stats.zip.SignatureException;
import com.xiaomi.gamecenter.channel.stats.zip.ZipUtils;
import com.xiaomi.gamecenter.channel.stats.util.HexUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在不破坏Zip包结构的前提下，对文件尾部(EOCD注释区)的加密签名数据进行写入、读取和清除的工具类。
 * 尾部结构：[加密的暗码数据][2字节暗码长度(LE)][标记]
 */
public class ZipSigner {
    /**
     * Four section descriptors that toString prints; the static methods work on files directly and
     * do not touch them.
     */
    public Pair signingBlockSection;
    public Pair entriesSection;
    public Pair centralDirSection;
    public Pair eocdSection;


    /**
     * 读取文件尾部存储的加密签名数据，解密后转换成String格式
     *
     * @param apk Zip文件
     * @return 解密后的签名字符串
     * @throws Exception 尾部没有标记、暗码长度无效或解密失败
     */
    public static String readSignature(File apk) throws Exception {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apk, Base64DecryptUtils.decrypt(new byte[]{}, 218));
            // 读取文件尾部的标记
            byte[] buf = new byte[ZipConstants.MAGIC.length];
            // Reads the last MAGIC.length bytes; a file shorter than that makes the seek offset
            // negative, and the seek throws IOException.
            raf.seek(raf.length() - buf.length);
            raf.readFully(buf);
            if (!isMagic(buf)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 0));
            }

            // 读取标记前2个字节的暗码长度字段
            raf.seek(raf.length() - buf.length - 2);
            // The length is read as a signed short, so only blocks of 1 to 32767 bytes pass; a
            // stored value of 0x8000 or more reads as negative and is rejected below.
            short signatureBlockLength = readShortLE(raf);
            if (signatureBlockLength <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 91));
            }
            // 找到签名暗码的存储的偏移量并读取出暗码，再解密
            raf.seek(raf.length() - signatureBlockLength - buf.length - 2);
            // If MAGIC were 8 bytes, then in a 1000-byte file with a 32-byte block MAGIC would
            // start at 992, the length field at 990 and the block at 958.
            byte[] signatureBlock = new byte[signatureBlockLength];
            raf.readFully(signatureBlock);
            // A decryption failure propagates as the exception that decrypt wraps, and the finally
            // block still closes the file.
            byte[] signature = decrypt(signatureBlock);
            return new String(signature, Base64DecryptUtils.decrypt(new byte[]{}, 237));
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Hashes the file as it looked before an empty-comment writeSignature, or returns null when
     * there is no MAGIC or the stored length is not positive.
     */
    public static String computeDigest(String apkPath, String algorithm) throws IOException,
            NoSuchAlgorithmException {
        RandomAccessFile raf = new RandomAccessFile(apkPath, Base64DecryptUtils.decrypt(new byte[]{}, 18));
        byte[] buf = new byte[ZipConstants.MAGIC.length];
        raf.seek(raf.length() - buf.length);
        raf.readFully(buf);
        if (isMagic(buf)) {
            raf.seek(raf.length() - buf.length - 2);
            short signatureBlockLength = readShortLE(raf);
            if (signatureBlockLength > 0) {
                raf.seek(0);
                MessageDigest md = MessageDigest.getInstance(algorithm);
                byte[] bytes = new byte[8192];
                long i = 0;
                // A trailer written into an empty comment adds the 2-byte comment-length field's
                // new value plus block, length field and MAGIC, so stopping here ends just before
                // the EOCD comment-length field; with a 1000-byte file, 32-byte block and 8-byte
                // MAGIC, bytes 0 to 955 are hashed.
                long left =  raf.length() - signatureBlockLength
                        - ZipConstants.MAGIC.length - 4; // 不计入暗码数据、标记及两个2字节长度字段
                while (i < left) {
                    // Each read is capped at 8192 bytes and at what is left, so no trailer byte is
                    // hashed; an early end of file stops the loop with a shorter input.
                    int read = raf.read(bytes, 0, (int) Math.min(bytes.length, left - i));
                    if (read == -1) {
                        break;
                    }
                    i += read;
                    md.update(bytes, 0, read);
                }
                // 压入0长度的评论字段(空字符串)数据
                md.update((byte) 0);
                md.update((byte) 0);
                raf.close();
                // The two zero bytes fed above take the place of the skipped comment-length field,
                // so the result matches the pre-write file only when its comment was empty.
                return HexUtils.encode(md.digest());
            }
        }
        raf.close();
        return null;
    }

    /**
     * 读取两个字节的data数据并转换成一个short值 (LE方式)
     *
     * @param data 两个字节的data
     * @return 转换的short值
     */
    private static short readShortLE(DataInput data) throws IOException {
        byte bs[] = new byte[2];
        data.readFully(bs);
        // The low byte comes first, so {0xFF, 0x7F} gives 32767 and {0x00, 0x80} gives -32768.
        ByteBuffer buf = ByteBuffer.wrap(bs);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        return buf.getShort(0);
    }

    /**
     * 写入一个short值转换成两个字节的data数据 (LE方式)
     *
     * @param value 要写入的值
     * @param data 输出目标
     *
     * @throws IOException
     */
    private static void writeShortLE(int value, DataOutput data) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(2);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The cast keeps only the low 16 bits, so 65600 is written as 64.
        buf.putShort((short) value);
        data.write(buf.array());
    }

    /**
     * 将签名特征加密后写入Apk文件尾部
     *
     * @param apk 目标文件
     * @param signature 签名特征
     * @throws Exception
     */
    public static void writeSignature(File apk, String signature) throws Exception {

        // Rejects a missing file or a null or empty string before anything is written; the message
        // is built from apk even when it is null.
        if (apk == null || !apk.exists() || !apk.isFile() || (signature == null || signature.isEmpty())) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 210) + apk + HexDecryptUtils.decrypt(new byte[]{}, 160) + signature);
        }

        byte[] signatureBlock = encrypt(signature);
        Pair eocdAndOffset = null;

        if (apk != null && apk.exists() && apk.isFile()) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(apk, HexDecryptUtils.decrypt(new byte[]{}, 181));
            try {
                eocdAndOffset = EocdLocator.locate(randomAccessFile);

                // When ZipUtils.hasSigningBlock reports a signing block for this EOCD offset, the
                // file is refused with SignatureException and nothing is appended.
                if (ZipUtils.hasSigningBlock(randomAccessFile, ((Long) eocdAndOffset.getSecond()).longValue())) {
                    throw new SignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 37));
                }
            } finally {
                randomAccessFile.close();
            }

        }

        // The fixed EOCD record is 22 bytes, so a remaining size of exactly 22 means the comment
        // is empty and its length field is the file's last two bytes.
        int eocdSize = ((ByteBuffer) eocdAndOffset.getFirst()).remaining();
        // 如果EOCD没有任何注释字段
        if (eocdSize == 22) {
            RandomAccessFile raf = new RandomAccessFile(apk, HexDecryptUtils.decrypt(new byte[]{}, 39));
            // 指向EOCD的注释长度字段(2个字节)
            raf.seek(apk.length() - 2);
            // 要扩展的长度
            int extraSize = signatureBlock.length + 2;
            byte[] extraData = ZipConstants.MAGIC;
            // With a 32-byte block and an 8-byte MAGIC the new comment length is 32 + 2 + 8 = 42,
            // covering block, length field and MAGIC.
            extraSize += extraData.length;
            // 写入扩展长度
            writeShortLE(extraSize, raf);
            // 写入加密的暗码字段数据计算结果
            raf.write(signatureBlock);
            // 写入扩展块数据信息的长度
            writeShortLE(signatureBlock.length, raf);
            // 写入扩展块数据信息的标记
            raf.write(extraData);

            raf.close();
        } else {
            // When MAGIC already ends the file, this branch writes nothing and returns without
            // error, so the first stored block stays.
            if (!hasTrailingMagic(apk)) {
                // Offset 20 inside the EOCD record is the standard comment-length field; the new
                // length adds block, its length field and MAGIC to the old one.
                int oldCommentLength = ZipUtils.readUnsignedShort((ByteBuffer) eocdAndOffset.getFirst(), 20);
                int newCommentLength = oldCommentLength + signatureBlock.length + 2; // 扩展暗码数据的长度
                byte[] extraData = ZipConstants.MAGIC; // 扩展暗码的标记
                newCommentLength += extraData.length;
                RandomAccessFile raf = new RandomAccessFile(apk, HexDecryptUtils.decrypt(new byte[]{}, 135));
                // After the length field is rewritten, the block is placed at EOCD offset + 22 +
                // old comment length, which is the file's end when nothing follows the comment, so
                // the new bytes extend the file.
                raf.seek((Long) eocdAndOffset.getSecond() + 22 - 2);
                // 写入扩展长度
                writeShortLE(newCommentLength, raf);
                // 指向Comment字段值End位置
                raf.seek((Long) eocdAndOffset.getSecond() + 22 + oldCommentLength);
                // 写入加密的暗码数据
                raf.write(signatureBlock);
                // 写入扩展块数据信息的长度
                writeShortLE(signatureBlock.length, raf);
                // 写入扩展块数据信息的标记
                raf.write(extraData);
                raf.close();
            }
        }
    }

    public static byte[] encrypt( String message) throws Exception {
        try{
            // The key string must decode to exactly 16 bytes; hexToBytes returns null for an odd
            // length, and both cases throw before any cipher is built.
            byte[] key = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 60));

            if (key == null) {
                System.out.print(HexDecryptUtils.decrypt(new byte[]{}, 167));
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 129));
            }
            if (key.length!=16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 214));
            }
            // 加密
            SecretKeySpec skeySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 141));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 143));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(message.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 123)));
            return encrypted;
        }catch (Exception e){
            // Every failure, including the key checks above, is rethrown as a new Exception that
            // keeps the original as its cause.
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 101));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 216),e);
        }
    }

    public static byte[] decrypt(byte[] data) throws Exception {

        try{
            byte[] key = hexToBytes(HexDecryptUtils.decrypt(new byte[]{}, 174));

            if (key == null) {
                System.out.print(Base64DecryptUtils.decrypt(new byte[]{}, 65));
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 61));
            }
            if (key.length!=16) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 214));
            }
            // 解密
            SecretKeySpec skeySpec = new SecretKeySpec(key, HexDecryptUtils.decrypt(new byte[]{}, 83));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 29));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            // The input must come from encrypt with the same key and cipher settings; otherwise
            // doFinal throws and the wrapped exception reaches the caller.
            byte[] original = cipher.doFinal(data);
            return original;
        }catch (Exception e){
            System.out.println(HexDecryptUtils.decrypt(new byte[]{}, 128));
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 12), e);
        }
    }

    /**
     * Undoes writeSignature for both write paths by restoring the comment length that preceded the
     * trailer and then truncating the trailer; unlike clearSignature it does not decrypt the block
     * first.
     */
    public static boolean removeSignature(File apk) throws Exception {
        if (apk == null || !apk.exists() || !apk.isFile()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 176) + apk);
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apk, Base64DecryptUtils.decrypt(new byte[]{}, 70));
            // 读取文件尾部的标记
            byte[] buf = new byte[ZipConstants.MAGIC.length];
            raf.seek(raf.length() - buf.length);
            raf.readFully(buf);
            if (!isMagic(buf)) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 99));
            }

            // 读取标记前2个字节的暗码长度字段
            raf.seek(raf.length() - buf.length - 2);
            short signatureBlockLength = readShortLE(raf);
            if (signatureBlockLength <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 87));
            }
            // 找到EOCD注释长度字段的偏移量
            long offset = EocdLocator.locate(raf).getSecond() + 22 - 2;
            raf.seek(offset);
            // 把EOCD的注释长度改回签名前的长度
            long oldCommentLength = raf.length() - (signatureBlockLength + buf.length + 2) - (offset + 2);
            // Offset + 2 is where the comment starts, so the old length is what lies between there
            // and the trailer; for a 1000-byte file with EOCD at 900, a 32-byte block and 8-byte
            // MAGIC, offset is 918, the old length is 1000 - 42 - 920 = 38, and the file is cut to
            // 958 bytes.
            writeShortLE((int) oldCommentLength, raf);
            // 截掉尾部的暗码数据、暗码长度字段和标记
            raf.setLength(apk.length() - (signatureBlockLength + buf.length + 2));
            raf.close();
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    /**
     * 判断buf的byte值是否与文件尾部标记一致
     *
     * @param buf 从文件尾部读取的字节
     * @return 检测结果
     */
    private static boolean isMagic(byte[] buf) {
        // Compares byte by byte and stops at the first difference; a buffer of any other length
        // never matches.
        if (buf.length != ZipConstants.MAGIC.length) {
            return false;
        }
        for (int i = 0; i < ZipConstants.MAGIC.length; i++) {
            if (buf[i] != ZipConstants.MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses two hex digits per byte, so "0aff" gives {0x0a, -1}; an odd length returns null, and
     * a non-hex character throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        int byteLen = hex.length();
        if (byteLen % 2 == 1){
            return null;
        }else{
            byteLen = byteLen / 2;
        }
        byte[] ret = new byte[byteLen];
        for (int i = 0; i != byteLen; i++) {
            m = i << 1;
            n = m + 2;
            int intVal = Integer.parseInt(hex.substring(m, n), 16);
            ret[i] = Byte.valueOf((byte) intVal);
        }

        return ret;
    }

    /**
     * 清除Apk文件尾部的暗码字段信息及字段的长度信息
     *
     * @param apk 目标文件
     * @return 清除成功返回true
     * @throws Exception
     */
    public static boolean clearSignature(File apk) throws Exception {
        if (apk == null || !apk.exists() || !apk.isFile()) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 215) + apk);
        }
        // 先读取并解密一次，确认尾部暗码数据有效
        readSignature(apk);
        // Any trailer or decryption error is thrown by the call above, before the file is opened
        // for writing, so an unreadable trailer leaves the file unchanged.
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apk, HexDecryptUtils.decrypt(new byte[]{}, 244));
            // 读取文件尾部的标记
            byte[] buf = new byte[ZipConstants.MAGIC.length];
            raf.seek(raf.length() - buf.length);
            raf.readFully(buf);
            if (!isMagic(buf)) {
                throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 185));
            }

            // 读取标记前2个字节的暗码长度字段
            raf.seek(raf.length() - buf.length - 2);
            short signatureBlockLength = readShortLE(raf);
            if (signatureBlockLength <= 0) {
                throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 98));
            }
            // 找到EOCD注释长度字段的偏移量
            long offset = EocdLocator.locate(raf).getSecond() + 22 - 2;
            raf.seek(offset);

            // 把EOCD的注释长度改回签名前的长度
            long oldCommentLength = raf.length() - (signatureBlockLength + buf.length + 2) - (offset + 2);
            // Same length computation and truncation as in removeSignature.
            writeShortLE((int) oldCommentLength, raf);
            // 截掉尾部的暗码数据、暗码长度字段和标记
            raf.setLength(apk.length() - (signatureBlockLength + buf.length + 2));
            raf.close();
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
        return true;
    }

    /**
     * 查找APK中的签名条目，无论是否找到都返回true
     *
     * @param apk 检测文件
     * @return 始终为true
     */
    public static boolean hasSignedEntries(File apk) {
        JarFile jf;
        try {
            jf = new JarFile(apk);
            JarEntry je = null;
            // Looks up one named entry directly, then scans for the first entry whose name matches
            // a pattern and stops at that match.
            JarEntry sigBlockEntry = jf.getJarEntry(Base64DecryptUtils.decrypt(new byte[]{}, 181));
            Enumeration<JarEntry> entries = jf.entries();
            while (entries.hasMoreElements()) {
                JarEntry element = entries.nextElement();
                if (element.getName().matches(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                    je = jf.getJarEntry(element.getName());
                    break;
                }
            }
            if (sigBlockEntry != null && je != null) {
                return true;
            } else {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    private static boolean hasTrailingMagic(File f) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, HexDecryptUtils.decrypt(new byte[]{}, 72));
            // A file shorter than MAGIC gives a negative index, and the seek throws IOException,
            // which writeSignature passes on.
            long idx = raf.length() - ZipConstants.MAGIC.length;
            byte[] buf = new byte[ZipConstants.MAGIC.length];
            raf.seek(idx);
            raf.readFully(buf);
            return isMagic(buf);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }


    @Override
    public String toString() {
        // Joins the four section Pairs with labels between them; each Pair is appended through its
        // own toString, and a null one appears as "null".
        StringBuilder sb = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 197)).append(entriesSection)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 91)).append(signingBlockSection)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 12)).append(centralDirSection)
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 165)).append(eocdSection);
        return sb.toString();
    }
}
