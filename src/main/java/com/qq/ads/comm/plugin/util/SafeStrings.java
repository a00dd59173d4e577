/*
 * Joins two strings with a separator only when their combined length stays within a config limit,
 * which defaults to 2000. Over the limit, each concat method logs, reports an event (100022 or
 * 100162) and returns the left string unchanged. The two concat methods differ only in config key,
 * separator, log text and event code. isValidInput passes two built-in strings to
 * StringUtil.matches.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;

public class SafeStrings {
    // Joins the two values unless their combined length exceeds the configured limit
    public static String concatLimited(String left, String right) {
        // If either side is null or empty, left is returned as is, and it may itself be null.
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) return left;
        int maxLength = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 163), 2000);
        // The separator is not counted, so with the 2000 default a 1000-char left and a 1000-char
        // right still join into 2000 characters plus the separator.
        if (left.length() + right.length() <= maxLength) {
            return StringUtil.concat(left, HexDecryptUtils.decrypt(new byte[]{}, 248), right);
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 246), left, right);
            EventReporter.report(100022, null);
            return left;
        }
    }

    public static boolean isValidInput(String input) {
        return StringUtil.matches(input, Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 126));
    }

    public static String concatLimitedWithReport(String left, String right) {
        if (TextUtils.isEmpty(left) || TextUtils.isEmpty(right)) return left;
        int maxLength = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 178), 2000);
        if (left.length() + right.length() <= maxLength) {
            return StringUtil.concat(left, HexDecryptUtils.decrypt(new byte[]{}, 185), right);
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 214), left, right);
            EventReporter.report(100162, null);
            return left;
        }
    }
}
