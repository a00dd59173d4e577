/*
 * Lets loader code close streams without handling exceptions and read a whole stream into a byte
 * array through StreamUtils.
 */
package app.ads.loader.util.io;

import com.xiaomi.onetrack.util.StreamUtils;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Stream helpers of the SDK's loader: the reading and closing are StreamUtils'.
 */
public final class IoUtils {

    public static void close(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        StreamUtils.closeQuietly(closeable);
    }

    /**
     * Returns null on any read failure instead of throwing, and hands the stream to
     * StreamUtils.closeQuietly in every case, so the caller must not use in afterwards.
     */
    public static byte[] readBytes(InputStream in) {
        try {
            return StreamUtils.toByteArray(in);
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
