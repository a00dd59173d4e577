/*
 * Manages a video cache split into four directories under one root directory. Each directory path
 * is built and created on its first request. The class reports whether a model's file exists and
 * how long its cached data is. It trims any directory that reaches its configured file limit.
 * clean lists all four directories, and for each one at or over its limit it deletes the oldest
 * files beyond the limit minus two, keeping any file that a live preload or stream task still
 * uses. setRootDir must run before the first path getter, because each path is computed once and
 * then cached.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheDirFiles;
import com.bykv.vk.openvk.component.video.api.cache.ICacheDir;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.preload.PreloadTask;
import com.bykv.vk.openvk.component.video.cache.preload.stream.StreamTask;
import com.bykv.vk.openvk.component.video.cache.preload.stream.StreamTaskRegistry;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CacheManager implements ICacheDir {
	
	/**
	 * The four directory names are fixed when the instance is built, and each one is joined to
	 * rootDir in its matching getter.
	 */
	public String dirNameA = HexDecryptUtils.decrypt(new byte[]{}, 93);
	
    public String dirNameB = HexDecryptUtils.decrypt(new byte[]{}, 7);
    public String dirNameC = Base64DecryptUtils.decrypt(new byte[]{}, 84);
    
    public String dirNameD = Base64DecryptUtils.decrypt(new byte[]{}, 190);

    /**
     * 根目录
     */
    public String rootDir = null;

    /**
     * Each dirPath field stays null until its getter first runs, and after that it holds the
     * cached absolute path.
     */
    public String dirPathA = null;

    public String dirPathB = null;

    public String dirPathC = null;

    public String dirPathD = null;

    @Override
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Pairs each directory's current listing with its limit from CacheConfig, in the order A, C,
     * B, D. A listing is null when listFiles fails, and calling the getters here also creates any
     * directory that is missing.
     */
    private List<CacheDirFiles> listCacheEntries() {

        List<CacheDirFiles> cacheEntries = new ArrayList<>();

        File[] cacheFiles = new File(getDirPathA()).listFiles();
        cacheEntries.add(new CacheDirFiles(cacheFiles, CacheConfig.getDirALimit()));

        File[] vCacheFiles = new File(getDirPathC()).listFiles();
        cacheEntries.add(new CacheDirFiles(vCacheFiles, CacheConfig.getDirCLimit()));

        File[] hCacheFiles = new File(getDirPathB()).listFiles();
        cacheEntries.add(new CacheDirFiles(hCacheFiles, CacheConfig.getDirBLimit()));
        
        File[] hSplashCacheFiles = new File(getDirPathD()).listFiles();
        cacheEntries.add(new CacheDirFiles(hSplashCacheFiles, CacheConfig.getDirDLimit()));
        
        return cacheEntries;
    }

    @Override
    public String getDirPathB() {
        // Only the first call builds the path, so a rootDir set afterwards has no effect. The
        // mkdirs result is not checked, so the path is returned either way.
        if (dirPathB == null) {
            dirPathB = rootDir + File.separator + dirNameB;
            File file = new File(dirPathB);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dirPathB;
    }

    @Override
    public String getDirPathC() {
        if (dirPathC == null) {
            dirPathC = rootDir + File.separator + dirNameC;
            File file = new File(dirPathC);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dirPathC;
    }

    @Override
    public String getDirPathD() {
        if (dirPathD == null) {
            dirPathD = rootDir + File.separator + dirNameD;
            File file = new File(dirPathD);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dirPathD;
    }

    @Override
    public synchronized void clean() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 246));
        Logger.log(rootDir);

        List<CacheDirFiles> cacheEntries = listCacheEntries();
        // Trimming runs only on API level 23 and above, so on older versions clean does nothing
        // beyond logging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Set<String> retainPaths = null;
            for (CacheDirFiles it : cacheEntries) {
                File[] files = it.getFiles();
                // A directory is trimmed as soon as its file count reaches the limit, not only
                // when it goes past it.
                if (files != null && files.length >= it.getLimit()) {
                    // The in-use set is gathered at most once per clean call, and only when some
                    // directory needs trimming.
                    if (retainPaths == null) {
                        retainPaths = collectKeptPaths();
                    }
                    int removeCount = 2;
                    // Leaves room for two new files. With a limit of 10 and 12 files present, the
                    // 8 newest are kept and up to 4 older ones are deleted. A limit below 2 keeps
                    // none.
                    int retainCount = it.getLimit() - removeCount;
                    if (retainCount < 0) {
                        retainCount = 0;
                    }
                    deleteOldFiles(it.getFiles(), retainCount, retainPaths);
                }
            }
        }
    }

    /**
     * 查找正在使用、应被保留的文件路径
     */
    private Set<String> collectKeptPaths() {
        Set<String> set = new HashSet<>();

        // Both the finished cache file and its temporary counterpart are kept for every task whose
        // model is set, so files a running preload or stream task uses are not deleted.
        for (PreloadTask entry : PreloadTask.taskMap.values()) {
            if (entry != null && entry.getModel() != null) {
                VideoModel model = entry.getModel();
                set.add(CacheFileUtils.getCacheFile(model.getDirPath(), model.getFileName()).getAbsolutePath());
                set.add(CacheFileUtils.getTempCacheFile(model.getDirPath(), model.getFileName()).getAbsolutePath());
            }
        }

        for (StreamTask entry : StreamTaskRegistry.taskMap.values()) {
            if (entry != null && entry.getModel() != null) {
                VideoModel model = entry.getModel();
                set.add(CacheFileUtils.getCacheFile(model.getDirPath(), model.getFileName()).getAbsolutePath());
                set.add(CacheFileUtils.getTempCacheFile(model.getDirPath(), model.getFileName()).getAbsolutePath());
            }
        }
        return set;
    }

    @Override
    public String getDirPathA() {
        if (dirPathA == null) {
            dirPathA = rootDir + File.separator + dirNameA;
            File file = new File(dirPathA);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dirPathA;
    }

    @Override
    public long getCachedLength(VideoModel model) {
        // An empty directory or file name yields 0 without touching the disk.
        if (TextUtils.isEmpty(model.getDirPath()) || TextUtils.isEmpty(model.getFileName())) {
            return 0;
        }
        long fileTotalSize = CacheFileUtils.getCacheLength(model.getDirPath(), model.getFileName());
        return fileTotalSize;
    }

    @Override
    public boolean isCached(VideoModel model) {
        if (TextUtils.isEmpty(model.getDirPath()) || TextUtils.isEmpty(model.getFileName())) {
            return false;
        }
        // Only whether dirPath/fileName exists is checked, not its size.
        File file = new File(model.getDirPath(), model.getFileName());
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 按修改时间从新到旧排序，保留前 reservedCount 个文件，其余不在 retainPaths 中的文件被删除
     */
    public static void deleteOldFiles(File[] files, int reservedCount, final Set<String> retainPaths) {
        // A negative count stops the method at once, and a count at or above the number of files
        // leaves every file in place.
        if (reservedCount < 0) {
            return;
        }
        try {
            if (files == null || files.length <= reservedCount) {
                return;
            }
            // Arrays.asList is backed by the array, so the sort below also reorders the caller's
            // array.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    // Comparing rhs with lhs gives newest-first order. Only the sign of the long
                    // difference is used, which avoids the overflow that casting it to int could
                    // cause.
                    long diff = rhs.lastModified() - lhs.lastModified();
                    if (diff == 0L) {
                        return 0;
                    }
                    return (diff < 0L) ? -1 : 1;
                }
            });
            for (int i = reservedCount; i < fileList.size(); i++) {
                File file = fileList.get(i);
                // A null retainPaths skips every candidate, so nothing is deleted. Otherwise only
                // files outside the in-use set are removed, and a failed delete is ignored.
                if (retainPaths == null || retainPaths.contains(file.getAbsolutePath())) {
                    continue;
                }
                fileList.get(i).delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
