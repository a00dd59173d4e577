/*
 * Trims the SDK cache directories when their combined size reaches a configured limit, deleting
 * the oldest files first. execute submits clean to a background executor. clean sums the sizes of
 * three cache directories and compares the total with the max from settings (default 500 MB); if
 * the max is reached, it passes the excess to trimFiles. trimFiles walks each directory through
 * the recursive cleanFiles, using a filter that accepts only entries older than the max age
 * (default 72 hours) and a comparator ordering by last-modified time.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class StartupTask {
    public static final String TAG;

    public StartupTask() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the bytes freed from this file or subtree. An empty directory is deleted and counts
     * as 0 bytes. Otherwise the accepted children are sorted and visited in order, each given only
     * the remaining budget, and the directory is removed if it ends up empty. Files are deleted
     * whole, so the total can exceed max by up to one file's size. The filter applies to children,
     * not to the root passed in.
     */
    public long cleanFiles(File file, long max, final FileFilter filter, Comparator<File> comp) {
        long removed = 0L;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                if (file.listFiles().length == 0) {
                    LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 113) + file.getAbsolutePath());
                    file.delete();
                } else {
                    File[] files = file.listFiles(filter);
                    // A null listing ends the walk of this directory with nothing removed.
                    if (files == null) {
                        return removed;
                    }

                    Arrays.sort(files, comp);
                    File[] sortedFiles = files;
                    int len = files.length;
                    int index = 0;

                    while(index < len) {
                        File element = sortedFiles[index];
                        // Stops visiting siblings once the budget is used. Sorted order means the
                        // earliest-modified entries are removed first.
                        if (removed < max) {
                            removed += this.cleanFiles(element, max - removed, filter, comp);
                            ++index;
                        } else {
                            break;
                        }
                    }

                    // The directory is listed again because deleting its children may have left it
                    // empty; entries the filter rejected keep it alive.
                    if (file.listFiles().length == 0) {
                        LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 80) + file.getAbsolutePath());
                        file.delete();
                    }
                }
            } else if (file.isFile()) {
                try {
                    // The length is read before delete, since a deleted file reports 0. Only a
                    // successful delete adds to the total.
                    long len = file.length();
                    boolean success = file.delete();
                    if (success) {
                        LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 209) + file.getAbsolutePath());
                        removed += len;
                    }
                } catch (Exception e) {
                    LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 4) + file.getAbsolutePath(), e);
                }
            }
        }

        return removed;
    }

    public long getTotalSize(List<File> dirs) {
        long total = 0L;
        if (dirs != null && !dirs.isEmpty()) {
            for(File dir : dirs) {
                total += PluginFileUtils.getDirSize(dir);
            }
        }

        return total;
    }

    public void trimFiles(List<File> dirs, long trimSize) {
        if (dirs != null && !dirs.isEmpty() && trimSize > 0L) {
            LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 39) + FileSizeFormatter.formatMegabytes(trimSize));
            // Cutoff and age are read once, so every entry in this pass is judged against the same
            // threshold.
            final long cutoff = this.getCutoffTime();
            final int maxAge = this.getMaxAgeHours();
            Comparator<File> comp = this.getAgeComparator();
            FileFilter filter = new FileFilter() {
                public boolean accept(File pathname) {
                    boolean bAccess = true;
                    // Entries modified at or after the cutoff are logged and skipped, and so are
                    // their whole subtrees when they are directories.
                    if (pathname.lastModified() < cutoff) {
                        bAccess = true;
                    } else {
                        LogUtil.debug(StartupTask.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 53) + maxAge + Base64DecryptUtils.decrypt(new byte[]{}, 27) + pathname.getAbsolutePath());
                        bAccess = false;
                    }

                    return bAccess;
                }
            };
            long removed = 0L;

            for(File dir : dirs) {
                // Once removed reaches trimSize, later directories get no budget and are not
                // walked.
                if (removed < trimSize) {
                    removed += this.cleanFiles(dir, trimSize - removed, filter, comp);
                }
            }

            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 103), FileSizeFormatter.formatMegabytes(removed));
        }

    }

    /**
     * Returns true only when a positive max has been reached or exceeded. A non-positive max is
     * logged and treated as not reached, so nothing gets trimmed.
     */
    public boolean isEnough(long total, long max) {
        if (max <= 0L) {
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 253), max);
        } else if (total >= max) {
            return true;
        }

        return false;
    }

    public List<File> getCacheDirs() {
        List<File> dirs = new ArrayList();
        // List order decides which directory spends the trim budget first.
        dirs.add(PluginFileUtils.getApkDir());
        dirs.add(PluginFileUtils.getSdkCacheDir());
        dirs.add(PluginFileUtils.getDownloadDir());
        return dirs;
    }

    public long getTotalCacheSize() {
        long total = this.getTotalSize(this.getCacheDirs());
        return total;
    }

    public int getMaxAgeHours() {
        int age = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 155), 72);
        return age;
    }

    public Comparator<File> getAgeComparator() {
        return new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                long currentTime1 = lhs.lastModified();
                long currentTime2 = rhs.lastModified();
                // Compares the longs explicitly rather than subtracting them, which keeps the
                // ordering ascending by modification time.
                return currentTime1 < currentTime2 ? -1 : (currentTime1 == currentTime2 ? 0 : 1);
            }
        };
    }

    public long getCutoffTime() {
        long currentTime = System.currentTimeMillis();
        int maxAgeInHours = this.getMaxAgeHours();
        // Example: 72 hours gives 72*60*60*1000 = 259,200,000 ms before now.
        return currentTime - (long)(maxAgeInHours * 60 * 60 * 1000);
    }

    public long getMaxCacheBytes() {
        int cacheSize = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 105), 500);
        // The int is widened before multiplying. Example: the default 500 gives 524,288,000 bytes.
        return (long)cacheSize * 1024L * 1024L;
    }

    // 在后台线程清理缓存
    public void execute() {
        // clean runs off the calling thread, and its own catch means failures there are only
        // logged.
        TaskExecutors.BACKGROUND.submit(new Runnable() {
            @Override
            public void run() {
                clean();
            }
        });
    }

    public void clean() {
        LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 163));
        try {
            List<File> dirs = this.getCacheDirs();
            long total = this.getTotalSize(dirs);
            long max = this.getMaxCacheBytes();
            // A false from isEnough means the limit is not reached, so the method logs and
            // returns.
            if (!this.isEnough(total, max)) {
                String logStr = HexDecryptUtils.decrypt(new byte[]{}, 102);
                LogUtil.debug(TAG, logStr, FileSizeFormatter.formatMegabytes(total), FileSizeFormatter.formatMegabytes(max));
                return;
            }

            // The trim target is the excess. Example: 600 MB against a 500 MB max trims about 100
            // MB, oldest files first.
            long trimSize = total - max;
            this.trimFiles(dirs, trimSize);
        } catch (Exception e) {
            LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 131), e);
        }

    }

    static {
        // Set at class load. The anonymous filter in trimFiles reads it through getTag.
        TAG = HexDecryptUtils.decrypt(new byte[]{}, 33);
    }

}
