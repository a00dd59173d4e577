// Stand-in for the outside video-cache library's file helper: a video's finished file, its part-downloaded file, and how much is cached.
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

public class CacheFileUtils {

    public static File getCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName);
    }

    public static File getTempCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName + ".temp");
    }

    public static long getCacheLength(String dirPath, String fileName) {
        File file = getCacheFile(dirPath, fileName);
        return file.exists() ? file.length() : getTempCacheFile(dirPath, fileName).length();
    }
}
