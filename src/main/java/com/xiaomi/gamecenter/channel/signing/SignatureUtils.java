/*
 * Thin entry points over two storage places: getSignature reads the trailer that ZipSigner keeps
 * after the EOCD comment, while verifySignature compares against the tag found in the
 * signing-block entries through ApkSignatureReader.
 */
package com.xiaomi.gamecenter.channel.signing;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.channel.stats.ZipSigner;
import com.xiaomi.gamecenter.channel.stats.zip.SignatureException;

import java.io.File;

public final class SignatureUtils {

    public static String getSignature(File apk) throws Exception {
        try {
            return  ZipSigner.readSignature(apk);
        }catch (Exception e) {
            // Any failure becomes a new Exception whose message includes the path; the original
            // cause is not attached.
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 208) + apk.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 144));
        }

    }

    /**
     * 验证APK文件的指定签名数据
     * @param apk APK文件对象
     * @return 验证结果（true:验证通过;false:验证失败)
     */
    public static boolean verifySignature(File apk, String _signature) {
        try {
            String signature = ApkSignatureReader.readSignature(apk, 1296648281);
            // A null expected value never matches, and a null read result fails as well.
            return  _signature != null && _signature.equals(signature);
        }catch (SignatureException e) {
            // 无法读取签名时视为验证失败
        }
        return false;
    }

}
