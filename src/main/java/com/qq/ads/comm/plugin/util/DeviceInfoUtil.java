/*
 * Looks up the installed version name of a package. On each failure it reports event 100192 with a
 * distinct sub-code: 1 for an empty name, 2 for no SDK context, 3 for no package manager, 4 for
 * null package info, and 5 for package not found. getVersion reads a sample rate from SDK settings
 * (default 1000) and a fixed package name, then delegates to getPackageVersion. Only the not-found
 * case is sampled; the other failures report every time.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Random;

public class DeviceInfoUtil {
    public DeviceInfoUtil() {
    }

    public static String getVersion() {
        // The rate is out of 10000, so the default 1000 reports about one in ten not-found
        // lookups.
        int sampleRate = SdkContext.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 195), 1000);
        String packageName = Base64DecryptUtils.decrypt(new byte[]{}, 59);
        return getPackageVersion(packageName, sampleRate);
    }

    public static String getPackageVersion(String pkgName, int sampleRate) {
        ReportParams extraInfo = new ReportParams();
        if (TextUtils.isEmpty(pkgName)) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 53));
            EventReporter.report(100192, null, 1, extraInfo);
            return null;
        } else {
            // The name is put into the report params only after the emptiness check, so the
            // sub-code 1 report carries no package name.
            extraInfo.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), pkgName);
            Context context = SdkContext.getInstance().getContext();
            if (context != null) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager == null) {
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 108) + pkgName);
                        EventReporter.report(100192, null, 3, extraInfo);
                        return null;

                    } else {
                        // Flags 0 asks for no extra package data. Only versionName is read, and it
                        // may itself be null.
                        PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
                        if (packageInfo != null) {
                            return packageInfo.versionName;
                        }

                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 130) + pkgName);
                        EventReporter.report(100192, null, 4, extraInfo);
                        return null;

                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String message = e.toString();
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 75), message);
                    // nextInt(10000) yields 0 to 9999. A sampleRate of 0 therefore never reports,
                    // and 10000 or more always reports.
                    Random rand = new Random();
                    if (rand.nextInt(10000) < sampleRate) {
                        EventReporter.report(100192, null, 5, extraInfo);
                    }

                    return null;
                }
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 101) + pkgName);
                EventReporter.report(100192, null, 2, extraInfo);
                return null;
            }
        }
    }
}
