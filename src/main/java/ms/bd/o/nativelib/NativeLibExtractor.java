/*
 * Copies a native library out of the app's installed APKs onto disk. extractLibrary asks
 * openLibraryEntry for the first lib/<abi>/<libName> entry across the APK paths from getApkPaths,
 * then streams it to the target file with up to five attempts. If no entry is found, it gathers
 * ABI folder names from findMatchingLibs and throws LibNotFoundException. The ZipFile opened by
 * openLibraryEntry belongs to the returned LibEntry, and extractLibrary closes it when done.
 */
package ms.bd.o.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a native library from the app's APKs.
 */
public class NativeLibExtractor implements TextUtil.Loadable {

  /**
   * Throws LibNotFoundException when no APK holds the library. Throws IOException after five
   * failed attempts; its cause is the last IOException recorded, which is null if the attempts
   * failed only on file creation or a size mismatch.
   */
  public void extractLibrary(
      Context context, String[] abis, String libName, File extractTo, Reporter reporter)
      throws LibNotFoundException, IOException {
    LibEntry entry = openLibraryEntry(context, abis, libName, reporter);
    if (entry != null) {
      try {
        IOException error = null;
        // Each attempt opens a fresh entry stream and rewrites the file from the start, since a
        // new FileOutputStream truncates it.
        for (int i = 0; i < 5; i++) {
          String.format(Locale.US, "Found %s! Extracting...", libName);
          boolean success = false;
          try {
            // If the file is missing and cannot be created, the attempt is used up without
            // recording an error.
            if (!extractTo.exists() && !extractTo.createNewFile()) {
              continue;
            }
            InputStream srcStream = null;
            FileOutputStream dstStream = null;
            try {
              srcStream = entry.zipFile.getInputStream(entry.entry);
              dstStream = new FileOutputStream(extractTo);
              long copiedBytes = 0;
              byte[] buffer = new byte[4096];
              while (true) {
                int read = srcStream.read(buffer);
                if (read == -1) {
                  break;
                }
                dstStream.write(buffer, 0, read);
                copiedBytes += read;
              }
              dstStream.flush();
              // sync forces the written bytes out to the storage device before the file is checked
              // and handed back.
              dstStream.getFD().sync();
              // An attempt succeeds only when the bytes copied equal the file's length on disk;
              // e.g. 8192 copied against a length of 8192 passes.
              success = copiedBytes == extractTo.length();
            } catch (IOException e) {
              error = e;
            } finally {
              closeQuietly(srcStream);
              closeQuietly(dstStream);
            }
          } catch (IOException e) {
            error = e;
            continue;
          }
          if (success) {
            // Makes the file readable and executable by all users, but writable by the owner only.
            extractTo.setReadable(true, false);
            extractTo.setExecutable(true, false);
            extractTo.setWritable(true);
            return;
          }
        }
        throw new IOException("Could not extract " + libName, error);
      } finally {
        // Runs on success and on failure, so the ZipFile from openLibraryEntry is closed either
        // way; close errors are ignored.
        try {
          ZipFile zipFile = entry.zipFile;
          if (zipFile != null) {
            zipFile.close();
          }
        } catch (IOException e) {
        }
      }
    } else {
      String[] libs;
      try {
        libs = findMatchingLibs(context, libName);
      } catch (Exception e) {
        // If the listing itself fails, the exception text takes the place of the list, so the
        // thrown error still carries a reason.
        libs = new String[] {e.toString()};
      }
      throw new LibNotFoundException(libName, abis, libs);
    }
  }

  /**
   * Returns the first matching entry with its ZipFile still open for the caller to close, or null
   * if none is found. APK order takes priority over ABI order. An APK that cannot be opened in
   * five tries is skipped, and an APK without a match is closed before moving on.
   */
  public final LibEntry openLibraryEntry(
      Context context, String[] abis, String libName, Reporter reporter) {
    String[] apkPaths = getApkPaths(context);
    for (String apkPath : apkPaths) {
      ZipFile zipFile = null;
      // Retry opening the APK up to five times.
      for (int i = 0; i < 5; i++) {
        try {
          // Mode 1 is ZipFile.OPEN_READ.
          zipFile = new ZipFile(new File(apkPath), 1);
          break;
        } catch (IOException e) {
        }
      }
      if (zipFile != null) {
        for (int i = 0; i < 5; i++) {
          for (String abi : abis) {
            Objects.requireNonNull(reporter);
            String.format(Locale.US, "Looking for %s in APK %s...", new Object[] {
                    "lib" + File.separatorChar + abi + File.separatorChar + libName, apkPath});
            // File.separatorChar is '/' on Android, which matches zip entry names such as
            // lib/arm64-v8a/libfoo.so.
            ZipEntry entry = zipFile.getEntry("lib" + File.separatorChar + abi + File.separatorChar + libName);
            if (entry != null) {
              LibEntry libEntry = new LibEntry(zipFile, entry);
              return libEntry;
            }
          }
        }
        try {
          zipFile.close();
        } catch (IOException e) {
        }
      }
    }
    return null;
  }

  /**
   * Collects the ABI folders of the APKs whose entries match the given library name.
   */
  public final String[] findMatchingLibs(Context context, String libName) {
    Pattern pattern = Pattern.compile("lib" + File.separatorChar + "" + File.separatorChar + "]*)" + File.separatorChar + libName);
    ZipFile zipFile = null;
    // A set, so an ABI folder that appears in several APKs is reported once.
    HashSet abiNames = new HashSet();
    for (String apkPath : getApkPaths(context)) {
      try {
        zipFile = new ZipFile(new File(apkPath), 1);
      } catch (IOException e) {
        continue;
      }
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        Matcher matcher = pattern.matcher(entries.nextElement().getName());
        if (matcher.matches()) {
          abiNames.add(matcher.group(1));
        }
      }
    }
    if (zipFile != null) {
      try {
        zipFile.close();
      } catch (IOException e) {
      }
    }
    String[] result = new String[abiNames.size()];
    abiNames.toArray(result);
    return result;
  }

  /**
   * Returns the absolute paths to the available APKs for the given Context.
   */
  public final String[] getApkPaths(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // Split APKs exist only from Lollipop on. Older releases, and apps without splits, get just
    // the base APK path.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || applicationInfo.splitSourceDirs == null
        || applicationInfo.splitSourceDirs.length == 0) {
      return new String[] {applicationInfo.sourceDir};
    }
    // The base APK comes first, followed by the splits in their given order; e.g. two splits give
    // a three-element array.
    String[] paths = new String[(applicationInfo.splitSourceDirs.length + 1)];
    paths[0] = applicationInfo.sourceDir;
    System.arraycopy(applicationInfo.splitSourceDirs, 0, paths, 1,
        applicationInfo.splitSourceDirs.length);
    return paths;
  }

  /**
   * Closes the given object if it is not null and ignores any IOException, so closing streams in
   * extractLibrary's finally block cannot replace the copy's outcome.
   */
  public final void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
    }
  }

  /**
   * Pairs an open ZipFile with one of its entries; whoever receives it is responsible for closing
   * zipFile.
   */
  public static class LibEntry {
    public ZipFile zipFile;
    public ZipEntry entry;

    public LibEntry(ZipFile zipFile, ZipEntry entry) {
      this.zipFile = zipFile;
      this.entry = entry;
    }
  }
}
