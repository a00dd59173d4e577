/*
 * Handles bidding outcomes. handleWin and handleReport each log an analytics event first. When a
 * config switch is on, they then skip any call whose key (built by buildKey) is already in the
 * static reportedKeys set. Otherwise they send the matching notice or error URL and record the
 * key. Notice URLs get an encrypted form of an integer substituted for placeholder tokens. storeId
 * and removeId use idMap to save such an encrypted value under a key and hand it out once.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdData;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventReporter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingReporter {
    /**
     * Written only by storeId and emptied entry by entry through removeId, so a stored value can
     * be read back only once.
     */
    public static final Map<String, String> idMap = new HashMap();
    /**
     * Grows by one key for each handleWin or handleReport call that passes the duplicate check;
     * nothing in this class removes entries.
     */
    public static final Set<String> reportedKeys = new HashSet();
    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 50);

    /**
     * The event is counted before the duplicate check, so repeated calls are still reported. A
     * null adData sends no URL but still marks the key as reported.
     */
    public static void handleWin(int i, AdData adData, String str, ActionContext actionContext, IBidding iBidding) {
        EventReporter.report(1408004, actionContext);
        // Duplicates are suppressed only when isReportEnabled is true; with the switch off, every
        // call sends again.
        if (isReportEnabled() && isReported(str, iBidding)) {
            LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 148));
            return;
        }
        if (adData != null) {
            storeIdAndSendUrl(adData.getWinNoticeUrl(), i);
        }
        reportedKeys.add(buildKey(str, iBidding));
    }

    public static boolean isReported(String str, IBidding iBidding) {
        return reportedKeys.contains(buildKey(str, iBidding));
    }

    /**
     * Joins str with the bidding object's hashCode, for example "slot" and 42 give "slot42";
     * iBidding must be non-null because hashCode is called on it.
     */
    public static String buildKey(String str, IBidding iBidding) {
        return str + iBidding.hashCode();
    }

    /**
     * Encrypts the decimal text of i, so 5 is passed as "5"; that text is never empty, so
     * encryptReport always encrypts it rather than returning "".
     */
    public static String encodeId(int i) throws CipherUtil.CipherException {
        return ReportJsonBuilder.encryptReport(String.valueOf(i));
    }

    public static String removeId(String str) {
        return idMap.remove(str);
    }

    /**
     * Null or empty URLs do nothing. A cipher failure is logged and no request is sent. Every
     * occurrence of the placeholder is replaced by the encoded value.
     */
    public static void storeIdAndSendUrl(String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeId = encodeId(i);
                LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 45), new Object[]{Integer.valueOf(i), encodeId});
                HttpReporter.sendGetRequest(str.replace(Base64DecryptUtils.decrypt(new byte[]{}, 20), encodeId), true);
            } catch (CipherUtil.CipherException e) {
                LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 169) + e.getMessage(), e);
            }
        }
    }

    /**
     * Appends str and then the numeric code as two query parameters to a fixed base URL;
     * handleReport passes code 5051 or 5052.
     */
    public static void sendErrorUrl(String str, int i) {
        String url = StringUtil.appendParam(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 22), str);
        String code = String.valueOf(i);
        String fullUrl = StringUtil.appendParam(url, HexDecryptUtils.decrypt(new byte[]{}, 190), code);
        LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 17), new Object[]{fullUrl});
        HttpReporter.sendGetRequest(fullUrl, true);
    }

    /**
     * A missing config key reads as 0, which leaves duplicate suppression off.
     */
    public static boolean isReportEnabled() {
        return SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 63), 0) == 1;
    }

    public static void handleReport(int i, int i2, String str, String str2, AdData adData, ActionContext actionContext, IBidding iBidding) {
        EventReporter.report(1408005, actionContext, Integer.valueOf(i2));
        if (isReportEnabled() && isReported(str2, iBidding)) {
            LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 8));
            return;
        }
        LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 69), new Object[]{Integer.valueOf(i), Integer.valueOf(i2), str, str2});
        // Without ad data, an error url carrying the code is sent instead
        switch (i2) {
            // Only this branch uses adData's loss notice URL; a missing adData here sends nothing
            // at all.
            case 1:
                if (adData != null) {
                    sendUrlWithIds(adData.getLossNoticeUrl(), str, i);
                }
                break;
            case 2:
                if (adData == null) {
                    sendErrorUrl(str2, 5051);
                }
                break;
            // These three values share error code 5052. Any value not listed sends nothing but is
            // still recorded as reported below.
            case 3:
            case 4:
            case 10001:
                if (adData == null) {
                    sendErrorUrl(str2, 5052);
                }
                break;
            default:
                break;
        }
        reportedKeys.add(buildKey(str2, iBidding));
    }

    /**
     * Same encoding and failure handling as storeIdAndSendUrl, but the result is kept in idMap
     * under str instead of being sent; a repeated str overwrites the earlier value.
     */
    public static void storeId(String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeId = encodeId(i);
                LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 220), new Object[]{encodeId});
                idMap.put(str, encodeId);
            } catch (CipherUtil.CipherException e) {
                LogUtil.debug(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 154) + e.getMessage(), e);
            }
        }
    }

    /**
     * Three replacements run in order: the encoded integer, then str2, then one fixed token
     * swapped for another fixed value, before a single GET request.
     */
    public static void sendUrlWithIds(String str, String str2, int i) {
        if (!TextUtils.isEmpty(str)) {
            try {
                String encodeId = encodeId(i);
                LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 137), new Object[]{Integer.valueOf(i), encodeId, str2});
                HttpReporter.sendGetRequest(str.replace(Base64DecryptUtils.decrypt(new byte[]{}, 218), encodeId).replace(HexDecryptUtils.decrypt(new byte[]{}, 94), str2).replace(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 5)), true);
            } catch (CipherUtil.CipherException e) {
                LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 91) + e.getMessage(), e);
            }
        }
    }
}
