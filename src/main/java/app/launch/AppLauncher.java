/*
 * Starts another installed app from its package name; the return value tells whether a launch
 * intent was found and started.
 */
package app.launch;

import app.utils.AppLog;

import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.HexDecryptUtils;

// 启动外部应用
public final class AppLauncher {

    public static boolean launchApp(Context context, String packageName) {
        //开始启动app
        try {
            //根据包名获取启动intent
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            //启动
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 47), e);
        }
        // Reached when the package has no launch intent, or when the lookup or the start threw.
        return false;
    }
}
