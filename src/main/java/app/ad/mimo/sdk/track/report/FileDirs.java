/*
 * Returns absolute paths of SDK directories, creating them when missing.
 */
package app.ad.mimo.sdk.track.report;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;

public final class FileDirs {

    /**
     * @param context Context
     * @param fileDir String
     * @return String
     */
    public static String getDirPath(final Context context, final String fileDir) {
        // Relative to the app's internal files directory. mkdirs creates nested names such as a/b
        // in full.
        final File file = new File(context.getFilesDir(), fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * @param context Context
     * @return String
     */
    public static String getExternalDirPath(final Context context) {
        // Under the app-specific external files directory, in a fixed subfolder.
        final File file = new File(context.getExternalFilesDir(null).getAbsolutePath(), Base64DecryptUtils.decrypt(new byte[]{}, 253));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

}
