/*
 * Reads a string tag stored in an APK's ID-keyed signing-block entries and decrypts it.
 * readSignature asks loadSignatureMap for the map that Pair.read and Pair.toMap build from the
 * file, takes the entry under one fixed ID, copies its bytes and passes them to ZipSigner.decrypt
 * before building the string. A missing file, map or entry, or a failed decryption, yields null;
 * only a SignatureException from parsing reaches the caller.
 */
package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.Pair;
import com.xiaomi.gamecenter.channel.stats.ZipSigner;
import com.xiaomi.gamecenter.channel.stats.zip.SignatureException;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public final class ApkSignatureReader {

    public static String readSignature(File apkFile, int schemeId) throws SignatureException {
        byte[] signatureBlock = null;
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            Map<Integer, ByteBuffer> signatureBlockMap = loadSignatureMap(apkFile);
            ByteBuffer byteBuffer = null;
            if (apkFile != null && apkFile.exists() && apkFile.isFile() && (signatureBlockMap != null)) {
                // 始终读取ID为1296648281的数据块
                byteBuffer = signatureBlockMap.get(1296648281);
            }
            if (byteBuffer != null) {
                // Copies only the bytes between position and limit, shifted by arrayOffset, so a
                // buffer that is a slice of a larger backing array yields just its own bytes; this
                // needs an array-backed buffer.
                signatureBlock = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.arrayOffset() + byteBuffer.limit());
            }
        }
        try {
            if (signatureBlock != null && signatureBlock.length > 0) {
                byte[] _signature = ZipSigner.decrypt(signatureBlock);
                return new String(_signature, HexDecryptUtils.decrypt(new byte[]{}, 155));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static Map<Integer, ByteBuffer> loadSignatureMap(File apkFile) throws SignatureException {
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            Map<Integer, ByteBuffer> signingBlockPairs = null;
            try {
                signingBlockPairs = Pair.toMap(Pair.read(apkFile));
            } catch (IOException exception) {
                exception.printStackTrace();
            } catch (SignatureException signatureException) {
                // A parse failure is rethrown as a new SignatureException whose message carries
                // the file path, while an IOException is only printed and leaves the map null.
                throw new SignatureException(Base64DecryptUtils.decrypt(new byte[]{}, 166) + apkFile.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 180));
            }
            return signingBlockPairs;
        }
        return null;
    }
}
