/*
 * Lays out the SDK's directories on Android storage and provides small file helpers on top of
 * them. Paths come from three roots: the app cache directory, a private directory from getDataDir,
 * and getRootCacheDir, which sits in the external cache when there is one and in the internal
 * cache otherwise. Most getters call mkdirs, so callers get a directory that exists;
 * getPluginCacheDir, getInnerFile, getPluginRootDir and the getFileIn* methods only build paths.
 * Cache entries are named by the digest from hashKey, and getValidCacheFile counts a download
 * entry only when a companion marker file sits beside it.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.common.CharsetConfig;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PluginFileUtils {

    /**
     * Log tag used by the LogUtil calls in this class.
     */
    public static final String TAG = HexDecryptUtils.decrypt(new byte[] {}, 179);

    /**
     * Resolves through the caller's Context rather than SdkContext, and creates the directory on
     * first use.
     */
    public static File getCacheSubDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 255));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds the path only; unlike getTmpDir and the other cache getters, this does not create the
     * directory.
     */
    public static File getPluginCacheDir() {
        return new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 210));
    }

    public static File getInnerFile(String name) {
        // Appends a fixed child name to getFileInDataDir(name), so the result is two levels below
        // getDataDir; nothing is created.
        File indexFile = new File(getFileInDataDir(name).getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[] {}, 242));
        return indexFile;
    }

    public static File getFileInBaseDir(String path) {
        // The path may contain separators to reach nested entries below getPluginRootDir; no
        // directories are created.
        return new File(getPluginRootDir() + File.separator + path);
    }

    public static File getFileInDataDir(String path) {
        return new File(getDataDir().getAbsolutePath() + File.separator + path);
    }

    public static File getPluginRootDir() {
        return new File(getDataDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[] {}, 98));
    }

    /**
     * Context.getDir with MODE_PRIVATE returns a directory in the app's internal storage and
     * creates it if needed, so helpers built on it don't create this root themselves.
     */
    public static File getDataDir() {
        return SdkContext.getInstance().getContext()
                .getDir(Base64DecryptUtils.decrypt(new byte[] {}, 43), Context.MODE_PRIVATE);
    }

    /**
     * Rebuilds the getDir result from its absolute path; mkdirs simply returns false when the
     * directory already exists.
     */
    public static File getExtraDataDir() {
        File file = new File(SdkContext.getInstance().getContext()
                .getDir(HexDecryptUtils.decrypt(new byte[] {}, 231), Context.MODE_PRIVATE)
                .getAbsolutePath());
        file.mkdirs();
        return file;
    }

    /**
     * Returns url with a digest of the client id appended. An empty url is returned unchanged, and
     * an empty client id leaves sign empty, which also leaves url unchanged.
     */
    public static String appendSignature(String url) {
        String sign = "";
        if (!TextUtils.isEmpty(url)) {
            String clientId = SdkContext.getInstance().getAppInfo().getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                // When the client id ends with this suffix, the digest is appended with no prefix;
                // otherwise the second decrypted string is placed before it.
                boolean endWith = clientId.endsWith(Base64DecryptUtils.decrypt(new byte[] {}, 69));
                sign = (endWith ? "" : Base64DecryptUtils.decrypt(new byte[] {}, 163)) + DigestUtils.getStringDigest(clientId);
            }

            url += sign;
        }
        return url;
    }

    /**
     * Uses key as the file name without hashing it, unlike getKeyedFile. The File is returned even
     * when nothing exists there yet. It returns null for an empty key, a missing cache directory
     * or any exception.
     */
    public static File touchCacheFile(String key) {
        File cacheFile = null;
        try {
            File cacheDir = getSdkCacheDir();
            if (!TextUtils.isEmpty(key)) {
                if (cacheDir != null && cacheDir.exists()) {
                    cacheFile = new File(cacheDir, key);
                    // Only existing entries are touched, so their modification time records their
                    // last use.
                    if (cacheFile.exists()) {
                        // mark last modified time
                        cacheFile.setLastModified(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 169), e);
        }

        return cacheFile;
    }

    /**
     * The same key always maps to the same file name; hashKey2 computes the identical digest.
     */
    public static String hashKey(final String key) {
        return DigestUtils.getStringDigest(key);
    }

    /**
     * Places the entry in getPluginDir under the key's digest; returns null only when that digest
     * is empty.
     */
    public static File getKeyedFile(String key) {
        File file = null;
        File groupDir = getPluginDir();
        if (null != groupDir) {
            String fileName = hashKey(key);
            if (!TextUtils.isEmpty(fileName)) {
                file = new File(groupDir, fileName);
            }
        }
        return file;
    }

    /**
     * Deletes children depth-first, because File.delete fails on a directory that is not empty. A
     * null argument or a plain file does nothing, so a single file passed here is not deleted.
     */
    public static void deleteRecursively(File baseDirOrFile) {
        if (null != baseDirOrFile && baseDirOrFile.isDirectory()) {
            File[] children = baseDirOrFile.listFiles();
            for (File file : children) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }

            baseDirOrFile.delete();
        }
    }

    /**
     * Subdirectory of getRootCacheDir, created if absent; getDownloadDir and getMiscCacheDir
     * follow the same pattern under different names.
     */
    public static File getApkDir() {
        File apkDir = null;
        File rootDir = getRootCacheDir();
        if (null != rootDir) {
            apkDir = new File(rootDir, HexDecryptUtils.decrypt(new byte[] {}, 55));

            if (!apkDir.exists()) {
                apkDir.mkdirs();
            }
        }
        return apkDir;
    }

    public static File getDownloadDir() {
        File downloadDir = null;
        File rootDir = getRootCacheDir();
        if (null != rootDir) {
            downloadDir = new File(rootDir, HexDecryptUtils.decrypt(new byte[] {}, 71));

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
        }
        return downloadDir;
    }

    public static File getMiscCacheDir() {
        File miscDir = null;
        File rootDir = getRootCacheDir();
        if (null != rootDir) {
            miscDir = new File(rootDir, HexDecryptUtils.decrypt(new byte[] {}, 156));

            if (!miscDir.exists()) {
                miscDir.mkdirs();
            }
        }
        return miscDir;
    }

    /**
     * getTmpDir, getLogDir and getWorkCacheDir sit directly in the internal cache, not under
     * getRootCacheDir, so they never move to external storage.
     */
    public static File getTmpDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 144));

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getLogDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 132));

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getWorkCacheDir() {
        File file = new File(SdkContext.getInstance().getContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 249));

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Shared parent of the apk, download, misc and sdk cache subtrees; its location follows
     * getExternalOrInternalCacheDir.
     */
    public static File getRootCacheDir() {
        File rootDir = new File(getExternalOrInternalCacheDir(), Base64DecryptUtils.decrypt(new byte[] {}, 99));
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    public static File getExternalOrInternalCacheDir() {
        File externalDir = SdkContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File interalDir = SdkContext.getInstance().getContext().getApplicationContext().getCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and in that case
        // the internal cache is used.
        return null == externalDir ? interalDir : externalDir;
    }

    public static File getSdkCacheDir() {
        File sdkDir = null;
        File cacheDir = getRootCacheDir();
        if (null != cacheDir) {
            sdkDir = new File(cacheDir, Base64DecryptUtils.decrypt(new byte[] {}, 160));

            if (!sdkDir.exists()) {
                sdkDir.mkdirs();
            }
        }
        return sdkDir;
    }

    public static File getPluginDir() {
        // Internal, private home of the files that getKeyedFile names by digest.
        File pluginDir = new File(getDataDir(), Base64DecryptUtils.decrypt(new byte[] {}, 25));
        if (!pluginDir.exists()) {
            pluginDir.mkdirs();
        }
        return pluginDir;
    }

    /**
     * Replaces the file's contents, because FileOutputStream is opened without append. Returns
     * false for a null file, an empty value or an IOException.
     */
    public static boolean writeStringToFile(File file, String value) {
        boolean flag = false;
        if ((null != file) && !TextUtils.isEmpty(value)) {
            try {
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(value.getBytes(CharsetConfig.DEFAULT_CHARSET));
                fo.flush();
                fo.close();
                flag = true;
            } catch (IOException e) {
                // ignore this exception
            }
        }
        return flag;
    }

    /**
     * Sizes the buffer from fis.available(), reads once and decodes with
     * CharsetConfig.DEFAULT_CHARSET. Returns null for a null or missing file or on an IOException.
     */
    public static String readFileToString(File file) {
        FileInputStream fis = null;
        String value = null;
        if (file != null && file.exists()) {
            try {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                value = new String(buffer, CharsetConfig.DEFAULT_CHARSET);
            } catch (IOException e) {
                // ignore this exception
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        // ignore this exception
                    }
                }
            }
        }
        return value;
    }

    /**
     * Another internal cache subdirectory, resolved through the caller's Context and created on
     * demand.
     */
    public static File getSecondaryCacheDir(Context c) {
        File file = new File(c.getApplicationContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[] {}, 247));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream into outputFile in 16 KB chunks, creating parent directories first. When
     * both arguments are non-null, the finally block closes inputStream and the output stream on
     * every path, including the early return. When either is null, it returns false and closes
     * nothing.
     */
    public static boolean copyStreamToFile(final InputStream inputStream, final File outputFile) {
        boolean result = true;
        if (null != inputStream && null != outputFile) {
            OutputStream output = null;
            try {
                final File outputDir = outputFile.getParentFile();
                boolean succeed = false;
                if (null != outputDir && !outputDir.exists()) {
                    // mkdirs returns false when the directory could not be created, so the copy is
                    // abandoned before any output is opened.
                    succeed = outputDir.mkdirs();
                    if (!succeed) {
                        return false;
                    }
                }

                output = new FileOutputStream(outputFile);

                int read = 0;
                byte[] bytes = new byte[16384];
                // read returns -1 at end of stream, which ends the loop.
                while ((read = inputStream.read(bytes)) > 0) {
                    output.write(bytes, 0, read);
                }
            } catch (Throwable e) {
                result = false;
                // Any Throwable, not only an IOException, marks the copy failed and logs the
                // target path.
                GDTLogger.d(String.format(Base64DecryptUtils.decrypt(new byte[] {}, 152), outputFile.getAbsolutePath()));
            } finally {
                closeQuietly(inputStream);
                closeQuietly(output);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Close errors are swallowed so cleanup in finally blocks cannot replace the original result.
     */
    public static void closeQuietly(InputStream input) {
        if (null != input) {
            try {
                input.close();
            } catch (Exception e) {
                // ignore this exception
            }
        }
    }

    public static void closeQuietly(OutputStream output) {
        if (null != output) {
            try {
                output.close();
            } catch (Exception e) {
                // ignore this exception
            }
        }
    }

    /**
     * Tries renameTo first. If that fails, for example across filesystems, it copies and deletes
     * the source only after a successful copy, so a failed move leaves the source in place.
     * Returns false when in is missing.
     */
    public static boolean moveFile(final File in, final File out) {
        boolean succeed = false;
        if (null != in && null != out && in.exists()) {
            final boolean rename = in.renameTo(out);
            if (!rename) { // Try copying
                try {
                    // copyStreamToFile closes this FileInputStream itself.
                    succeed = copyStreamToFile(new FileInputStream(in), out);
                } catch (IOException e) {
                    succeed = false;
                }
                if (succeed) {
                    in.delete();
                }
            } else {
                // succeed
                succeed = true;
            }
        }
        return succeed;
    }

    public static String hashKey2(String key) {
        return DigestUtils.getStringDigest(key);
    }

    /**
     * Looks in the download directory for the digest name d and a marker named d plus a fixed
     * suffix. It is a hit only when both exist, and then both timestamps are refreshed. A marker
     * without data is deleted, and data without a marker returns null.
     */
    public static File getValidCacheFile(String key) {
        try {
            File validFile = null;
            File dir = getDownloadDir();
            if (null == dir) {
                return validFile;
            }
            String name = hashKey(key);
            if (TextUtils.isEmpty(name)) {
                return validFile;
            }
            File keyFile = new File(dir, name + HexDecryptUtils.decrypt(new byte[] {}, 110));

            validFile = new File(dir, name);

            if (keyFile.exists()) {
                if (validFile.exists()) {
                    // mark last modified time
                    validFile.setLastModified(System.currentTimeMillis());
                    keyFile.setLastModified(System.currentTimeMillis());
                    LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[] {}, 70), validFile.getName());
                    return validFile;
                } else {
                    // remove key file
                    keyFile.delete();
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, HexDecryptUtils.decrypt(new byte[] {}, 176), e);
        }
        return null;
    }

    /**
     * Adds up file lengths recursively; directory entries add nothing themselves. A null argument
     * or a plain file gives 0.
     */
    public static long getDirSize(File dir) {
        long size = 0L;
        if ((null != dir) && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (final File file : children) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

}
