/*
 * Returns true when the calling process or this app holds one built-in permission, checked through
 * Context.checkCallingOrSelfPermission; the context must be non-null.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class PermissionUtils {
    public static boolean hasPermission(Context context) {
        return context.checkCallingOrSelfPermission(HexDecryptUtils.decrypt(new byte[]{}, 11))
                == PackageManager.PERMISSION_GRANTED;
    }
}
