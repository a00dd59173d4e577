/*
 * Reports whether a path is non-empty and names something that exists on disk.
 */
package adsdk.core.base.module.feature.util.file;

import android.text.TextUtils;

import java.io.File;

public final class FileUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
