/*
 * Formats a byte count as a number of kilobytes or megabytes using fixed English-locale format
 * strings.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {
    private static final long MB_SIZE = 1048576;

    public static String formatSize(long j) {
        // The comparison is strict, so exactly 1048576 bytes still takes the kilobyte branch
        // (1024.0); 2097152 bytes becomes 2.0 in megabytes.
        if (j > MB_SIZE) {
            return formatMegabytes(j);
        }
        return formatKilobytes(j);
    }

    public static String formatKilobytes(long j) {
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[]{}, 211), new Object[]{Float.valueOf(((float) j) / 1024.0f)});
    }

    public static String formatMegabytes(long j) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 12), new Object[]{Float.valueOf(((float) j) / 1048576.0f)});
    }
}
