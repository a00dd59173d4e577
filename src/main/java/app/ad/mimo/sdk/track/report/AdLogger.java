/*
 * Wraps android.util.Log with a level threshold, a decorated tag and chunked output. Each leveled
 * method compares logLevel with its own level. It builds a tag in decorateTag from the prefix, the
 * caller's tag, the optional adContainers and lastPosition values and the thread name, then print
 * splits the message into pieces. The Throwable overloads instead append a stack trace and log it
 * in one call. The static fields are shared mutable state read on every call, so changing them
 * affects all later log lines from every thread, while the varargs methods at the end skip this
 * path and forward to AppLog.logParts.
 */
package app.ad.mimo.sdk.track.report;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.utils.AppLog;
import app.utils.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdLogger {

    // Log level threshold: 0 error, 1 warn, 2 info, 3 debug, 4 verbose.
    public static int logLevel = 1;
    /**
     * Captured once when the class loads; decorateTag compares the current thread's id with it to
     * choose the fixed main-thread label.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();
    public static String tagPrefix = Base64DecryptUtils.decrypt(new byte[] {}, 112);
    public static String adContainers = null;
    public static volatile String lastPosition = null;

    public static void setEnabled(boolean enabled) {
        // Passing true raises the threshold to 1000, so every leveled method from error (0) to
        // debug (3) passes; passing false restores the default of 1, where only warn and error get
        // through.
        logLevel = enabled ? 1000 : 1;
    }

    public static void info(String tag, String msg) {
        if (logLevel >= 2) {
            print(decorateTag(tag), msg, 2);
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel >= 1) {
            print(decorateTag(tag), msg, 1);
        }
    }

    public static void error(String tag, String msg) {
        // Error passes at any non-negative threshold, so only a negative logLevel silences it.
        if (logLevel >= 0) {
            print(decorateTag(tag), msg, 0);
        }
    }

    public static void debugMessage(String tag, String msg) {
        if (logLevel >= 3) {
            print(decorateTag(tag), msg, 3);
        }
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (logLevel >= 2) {
            String message = withStackTrace(msg, throwable);
            android.util.Log.i(decorateTag(tag), message);
        }
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        if (logLevel >= 1) {
            String message = withStackTrace(msg, throwable);
            android.util.Log.w(decorateTag(tag), message);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (logLevel >= 0) {
            String message = withStackTrace(msg, throwable);
            android.util.Log.e(decorateTag(tag), message);
        }
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (logLevel >= 3) {
            String message = withStackTrace(msg, throwable);
            android.util.Log.d(decorateTag(tag), message);
        }
    }

    /**
     * Null elements are skipped and the rest are joined with no separator, so debug("T", "a",
     * null, 5) logs "a5"; a null array logs nothing, and debugMessage checks the level again.
     */
    public static void debug(String tag, Object... obj) {
        if (logLevel >= 3 && obj != null) {
            StringBuilder builder = new StringBuilder();
            for (Object o : obj) {
                if (o != null) {
                    builder.append(o.toString());
                }
            }
            String msg = builder.toString();
            debugMessage(tag, msg);
        }
    }

    /**
     * Log.getStackTraceString gives an empty string for a null throwable. Every IP-address match
     * in the trace is replaced before the message, a separator and the trace are joined; a null
     * msg becomes "null" through string concatenation.
     */
    public static String withStackTrace(String msg, Throwable throwable) {
        String stringTrace = Log.getStackTraceString(throwable);
        Pattern pattern = Patterns.IP_ADDRESS;
        Matcher matcher = pattern.matcher(stringTrace);
        stringTrace =
                matcher.replaceAll(
                        Base64DecryptUtils.decrypt(new byte[] {}, 245));

        return msg
                + Base64DecryptUtils.decrypt(new byte[] {}, 211)
                + stringTrace;
    }

    /**
     * The main thread gets a fixed label, and other threads use their name, or their numeric id
     * when the name is empty. The pieces follow a fixed order: prefix, tag, the optional
     * adContainers and lastPosition parts, then the thread label.
     */
    public static String decorateTag(String tag) {
        long id = Thread.currentThread().getId();
        String threadName;
        if (mainThreadId == id) {
            threadName = Base64DecryptUtils.decrypt(new byte[] {}, 249);
        } else {
            String currentThread = Thread.currentThread().getName();
            if (TextUtils.isEmpty(currentThread)) {
                threadName = String.valueOf(Thread.currentThread().getId());
            } else {
                threadName = Thread.currentThread().getName();
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(tagPrefix)
                .append(HexDecryptUtils.decrypt(new byte[] {-121}, 170))
                .append(tag)
                .append(Base64DecryptUtils.decrypt(new byte[] {}, 103));

        if (!TextUtils.isEmpty(adContainers)) {
            builder.append(adContainers)
                    .append(Base64DecryptUtils.decrypt(new byte[] {}, 106));
        }

        // lastPosition is volatile, so a write from another thread is seen here, but it is read
        // twice, once for the check and once for the append.
        if (!TextUtils.isEmpty(lastPosition)) {
            builder.append(HexDecryptUtils.decrypt(new byte[] {-71}, 226))
                    .append(lastPosition)
                    .append(HexDecryptUtils.decrypt(new byte[] {61}, 96))
                    .append(Base64DecryptUtils.decrypt(new byte[] {}, 80));
        }

        builder.append(Base64DecryptUtils.decrypt(new byte[] {}, 103))
                .append(threadName)
                .append(Base64DecryptUtils.decrypt(new byte[] {}, 10));
        return builder.toString();
    }

    /**
     * Null or empty content logs nothing. With count = length / 3000, the loop runs count + 1
     * times. A 6500-char message gives [0,3000), [3000,6000) and [6000,6500). For exactly 6000
     * chars the third pass has start 6000 >= max 6000 and is skipped, so no empty piece is logged.
     * An unknown lev logs nothing.
     */
    public static void print(String tag, String content, int lev) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        long len = 3000;
        int count = (int) (content.length() / len);
        for (int i = 0; i <= count; i++) {
            int max = (i + 1) * 3000;
            max = Math.min(content.length(), max);
            int startIndex = (int) (i * len);
            if (startIndex >= max) {
                continue;
            }
            String partContent = content.substring(startIndex, max);
            switch (lev) {
                case 0: // error logger
                    android.util.Log.e(tag, partContent);
                    break;
                case 1: // warn logger
                    android.util.Log.w(tag, partContent);
                    break;
                case 2: // info logger
                    android.util.Log.i(tag, partContent);
                    break;
                case 3: // debug logger
                    android.util.Log.d(tag, partContent);
                    break;
                case 4: // verbose logger
                    android.util.Log.v(tag, partContent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs the runnable on AppState.mainHandler; no log level is involved.
     */
    public static void post(Runnable runnable) {
        AppState.mainHandler.post(runnable);
    }

    /**
     * The varargs forwards below pass the same level numbers as the threshold scale (0 error, 1
     * warn, 2 info, 3 debug), and none of them checks logLevel here.
     */
    public static void d(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void e(Object... parts) {
        AppLog.logParts(0, parts);
    }

    /**
     * A call with exactly two Strings, or with two Strings and a Throwable, resolves to the
     * fixed-arity error overloads above, because Java tries non-varargs overloads first; only
     * other argument lists reach this one.
     */
    public static void error(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void info(Object... parts) {
        AppLog.logParts(2, parts);
    }

    public static void log(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logArgs(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logDebug(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logDetail(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logDownload(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logError(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void logEvent(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logException(Object... parts) {
        AppLog.logParts(0, parts);
    }

    public static void logFormat(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logInfo(Object... parts) {
        AppLog.logParts(2, parts);
    }

    public static void logMessage(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void logWarn(Object... parts) {
        AppLog.logParts(1, parts);
    }

    public static void logWarning(Object... parts) {
        AppLog.logParts(1, parts);
    }

    /**
     * setEnabled(true) or setEnabled(false) resolves to the boolean overload, which is not
     * varargs; any other arguments land here, are logged at level 3 and leave logLevel unchanged.
     */
    public static void setEnabled(Object... parts) {
        AppLog.logParts(3, parts);
    }

    public static void warn(Object... parts) {
        AppLog.logParts(1, parts);
    }
}
