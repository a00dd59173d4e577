/*
 * Digests every signing certificate of the context's own package, hex-encodes each digest in
 * uppercase and joins them with a separator. The joined string is cached in a static field, so
 * later calls skip the package manager. Failures return null and are not cached.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil {
    // 缓存签名信息，避免重复获取
    public static volatile String cachedSignature = null;
    
    /**
     * 获取应用程序的签名信息
     * @param context 应用上下文
     * @return 返回应用签名摘要的十六进制字符串，如果获取失败则返回null
     */
    public static String getAppSignature(Context context) {
        // 如果已经有缓存，直接返回
        if (!TextUtils.isEmpty(cachedSignature)) {
            // An empty cached string counts as no cache, so a result with no signatures is
            // recomputed on every call.
            return cachedSignature;
        }
        
        try {
            // 获取应用的包信息，包括签名信息
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 
                    PackageManager.GET_SIGNATURES
            );
            
            // 获取签名信息
            Signature[] signatures = packageInfo.signatures;
            
            // 将各签名的摘要拼接为字符串
            StringBuilder signatureBuilder = new StringBuilder();
            
            for (int i = 0, length = signatures.length; i < length; i++) {
                // 计算摘要
                MessageDigest md;
                try {
                    // A fresh digest instance is used per signature. If the algorithm is
                    // unavailable, that signature is logged and left out while the loop continues.
                    md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                    byte[] signatureBytes = md.digest(signatures[i].toByteArray());
                    
                    // 转换为十六进制字符串
                    String signature = bytesToHex(signatureBytes);
                    signatureBuilder.append(signature);
                    
                    // 如果不是最后一组，添加分隔符
                    if (i != length - 1) {
                        // The separator goes only between entries, never after the last one.
                        signatureBuilder.append(HexDecryptUtils.decrypt(new byte[]{-19}, 214));
                    }
                } catch (NoSuchAlgorithmException e) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 205) + e.getMessage());
                }
            }
            
            // 缓存结果
            cachedSignature = signatureBuilder.toString();
            return cachedSignature;
            
        } catch (Exception e) {
            // Any failure, such as a null signatures array or a missing package, is logged and
            // returns null without touching the cache, so the next call tries again.
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 208) + e.getMessage());
            return null;
        }
    }
    
    // 字节数组转换为十六进制字符串
    public static final char[] HEX_CHARS = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two characters, and an empty array yields an empty string.
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, which would otherwise turn negative bytes
            // into negative table indexes. Example: byte -85 becomes 171, whose high nibble 10
            // maps to 'A' and low nibble 11 maps to 'B'.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = HEX_CHARS[v >>> 4];
            hexChars[i * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return new String(hexChars);
    }
}
