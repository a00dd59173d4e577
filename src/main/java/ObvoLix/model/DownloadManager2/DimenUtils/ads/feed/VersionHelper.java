/*
 * Reads the app's version code and name from the package manager once, caches them in static
 * fields, and stores or compares them through SpHelper. saveVersion and isVersionChanged both go
 * through getVersionCode, which also fills versionName.
 */
package ObvoLix.model.DownloadManager2.DimenUtils.ads.feed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.HexDecryptUtils;

import ObvoLix.model.DownloadManager2.DimenUtils.ads.sp.SpHelper;

public class VersionHelper {
    /**
     * Empty until getVersionCode finds the package, then holds its version name.
     */
    public static String versionName = "";
    /**
     * -1 means not yet read or the lookup failed, and getVersionCode retries while it stays -1.
     */
    public static long versionCode = -1L;


    public static void saveVersion(Context context) {
        // Runs first so that the static versionName is filled before the next lines store it.
        long versionCode = getVersionCode(context);
        SpHelper.putLong(HexDecryptUtils.decrypt(new byte[]{}, 249), "", versionCode);
        SpHelper.putString(HexDecryptUtils.decrypt(new byte[]{}, 74), "", versionName);
    }


    // Reports a change unless both stored flags are set and the stored version matches the current one.
    public static boolean isVersionChanged(Context context) {
        boolean flagsSet = SpHelper.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 243), "")
                && SpHelper.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 207), "");
        if (!flagsSet) {
            return true;
        }

        // Runs before versionName is read below, so the name compared is the looked-up one and not
        // the initial empty string.
        long currentVersionCode = getVersionCode(context);
        // Defaults to -1 when nothing is stored, so a missing entry counts as a change unless the
        // lookup above also gave -1.
        long oldVersionCode = SpHelper.getLong(HexDecryptUtils.decrypt(new byte[]{}, 106), "", -1L);
        String oldVersionName = SpHelper.getString(HexDecryptUtils.decrypt(new byte[]{}, 74), "", "");
        return currentVersionCode != oldVersionCode || !VersionHelper.versionName.equals(oldVersionName);
    }


    public static long getVersionCode(Context context) {
        // Only calls made while the value is still -1 query the package manager, and later calls
        // return the cached value.
        if (versionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // API 28 and later expose a long version code, while older releases have only the
                // int versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Resets to -1 so that a later call tries again, and versionName keeps its earlier
                // value.
                versionCode = -1;
            }
        }
        return versionCode;
    }
}
