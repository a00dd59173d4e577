/*
 * Static helpers that read facts about the running app through its Context and PackageManager: the
 * byte size of its installed APK file, whether it is flagged debuggable or system, and whether a
 * built-in intent resolves to one of its own activities. isSelfPackage instead compares the
 * context's package name with the one held by SdkContext. Only isDebuggable keeps state, caching
 * its answer in a static field.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;

/*
 *
 * app信息相关的工具类
 * 
 */
public class AppInfoUtils
{
    /**
     * 获取APK的大小，依靠该APK文件的大小计算
     */
    public static long getApkSize(Context context)
    {
        // A null context returns 0, and so does any failure in the lookup, so 0 means either an
        // empty file or an unknown size.
        if (context != null)
        {
            try
            {
                // sourceDir is the path of the installed base APK; File.length() returns 0 if
                // nothing exists at that path.
                String apkPath = context.getApplicationContext().getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0).sourceDir;
                File apkFile = new File(apkPath);
                return apkFile.length();
            }
            catch (Exception e)
            {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 224) + e.getMessage());
            }
        }
        return 0L;
    }

    /**
     * Null until isDebuggable succeeds once; after that the cached value is returned without
     * reading the flags again.
     */
    public static Boolean debuggable;
    public static Boolean isDebuggable(Context context)
    {
        if (null == debuggable) {
            // If reading ApplicationInfo throws, the field stays null, this call returns null, and
            // the next call tries again.
            try {
                ApplicationInfo appinfo = context.getApplicationInfo();
                // Example: flags containing FLAG_DEBUGGABLE (0x2) give true; flags without that
                // bit give false.
                debuggable = (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
            }
        }
        return debuggable;
    }

    // 判断该 Intent 解析到的 Activity 是否属于本应用
    public static boolean isResolvedToSelf(Context context) {
        boolean resolvedToSelf = false;
        if (context != null) {
            String packageName = context.getApplicationInfo().packageName;
            if (!TextUtils.isEmpty(packageName)) {
                // The action and category are built-in strings; resolveActivity picks the single
                // best match, and the result is true only if that activity's package equals this
                // app's package.
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 137));
                intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 89));
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                // When no activity matches, resolvedToSelf keeps its initial false.
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    String resolvedPackage = resolveInfo.activityInfo.packageName;
                    resolvedToSelf = packageName.equals(resolvedPackage);
                }
            }
        }
        return resolvedToSelf;
    }

    // 判断应用包名是否与 SdkContext 记录的包名相同
    public static boolean isSelfPackage(Context context) {
        // Unlike the other helpers there is no null check, so context must be non-null;
        // TextUtils.equals also treats two null names as equal.
        return TextUtils.equals(context.getApplicationContext().getPackageName(),
                SdkContext.getInstance().getAppInfo().getPackageName());
    }

    public static boolean isSystemApp(Context context) {
        if (context == null) {
            return false;
        } else {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
    }
}
