/*
 * Small validation helpers for service results and strings.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.service.result.ServiceResult;

public class PluginChecks {

    public static boolean isStatusOk(ServiceResult result) {
        // Only the code 100 counts as success.
        return result.getCode() == 100;
    }
    
    public static boolean isValidLength(String str) {
        // Accepts strings of 1 to 12 characters; null and empty fail.
        if (TextUtils.isEmpty(str) || str.length() > 12) {
            return false;
        }
        return true;
    }
    
    public static boolean startsWithPrefix(String str) {
        // The input must not be null, because startsWith is called on it directly.
        return str.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 200));
    }

}
