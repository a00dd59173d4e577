/*
 * Reports whether this process, or the app calling into it, has been granted the phone-state
 * permission.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取设备标识前的权限检查
 */
public class PermissionUtils {
    public static boolean hasPhonePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
