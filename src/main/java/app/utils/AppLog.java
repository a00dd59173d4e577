/*
 * Writes log output through android.util.Log, gated by the static logLevel, under a tag that names
 * the calling thread. Each entry point first checks logLevel and then calls buildMessage for the
 * tag. logDebug, logError and logParts pass the text to logChunked, which splits it into slices of
 * at most MAX_LEN characters and picks the Log method from a 0–4 level. logException instead
 * writes one Log.e call, with IP addresses in the stack trace replaced. logObjects and logDebug
 * need logLevel 3 or more, logError and logException need 0 or more, and logParts compares
 * logLevel with its own level argument.
 */
package app.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 应用日志工具类
 * 提供统一的日志记录接口，支持不同级别的日志输出
 * 
 * <p>日志级别说明：</p>
 * <ul>
 *   <li>小于0: 不输出任何日志</li>
 *   <li>大于等于0: 输出错误和异常日志</li>
 *   <li>大于等于3: 同时输出调试日志</li>
 * </ul>
 * 
 */
public class AppLog {

    /** 日志标签前缀 */
    public static String tagPrefix = HexDecryptUtils.decrypt(new byte[]{},116);

    /**
     * 当前日志输出级别，默认为1
     */
    public static int logLevel;

    /** 主线程ID */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    static {
        // A default of 1 lets error and exception output through and holds back debug output,
        // which needs 3.
        logLevel = 1;
    }

    /** 单条日志最大长度 */
    private static final int MAX_LEN = 3000;

    /**
     * 构建日志标签，包含标签前缀、tag及当前线程名称或ID
     * 
     * @param tag 日志标签
     * @return 格式化后的日志标签
     */
    public static String buildMessage(String tag) {
        String threadName;
        // mainThreadId is read once, when the class loads, so this compares the current thread
        // with the main looper's thread.
        if (mainThreadId == Thread.currentThread().getId()) {
            threadName = Base64DecryptUtils.decrypt(new byte[]{},153);
        } else if (TextUtils.isEmpty(Thread.currentThread().getName())) {
            // A thread with an empty name is labelled by its numeric id instead.
            threadName = String.valueOf(Thread.currentThread().getId());
        } else {
            threadName = Thread.currentThread().getName();
        }

        // The tag is assembled in order: the prefix, a separator, the caller's tag, more decoded
        // separator text, the thread label and a closing string.
        StringBuilder mb = new StringBuilder();
        mb.append(tagPrefix);
        mb.append(Base64DecryptUtils.decrypt(new byte[]{},7));
        mb.append(tag);
        mb.append(HexDecryptUtils.decrypt(new byte[]{},1));
        String className = null;
        if (!TextUtils.isEmpty(className)) {
            mb.append(className);
            mb.append(Base64DecryptUtils.decrypt(new byte[]{},49));
        }
        String methodName = null;
        if (!TextUtils.isEmpty(methodName)) {
            mb.append(HexDecryptUtils.decrypt(new byte[]{},29));
            mb.append(methodName);
            mb.append(Base64DecryptUtils.decrypt(new byte[]{},119));
            mb.append(Base64DecryptUtils.decrypt(new byte[]{},210));
        }


        mb.append(HexDecryptUtils.decrypt(new byte[]{},91));
        mb.append(threadName);
        mb.append(HexDecryptUtils.decrypt(new byte[]{},142));
        return mb.toString();
    }

    /**
     * 输出调试级别日志
     * 
     * <p>仅在日志级别大于等于3时输出</p>
     * 
     * @param tag 日志标签
     * @param msg 日志消息内容
     */
    public static void logDebug(String tag, String msg) {
        // The level is checked before buildMessage, so no tag string is built when debug output is
        // off.
        if (AppLog.logLevel >= 3) {
            logChunked(buildMessage(tag), msg, 3);
        }
    }

    /**
     * 分段输出长日志
     * 
     * <p>将超过最大长度的日志消息分段输出，避免日志截断</p>
     * 
     * @param tag 日志标签
     * @param msg 日志消息内容
     * @param level 日志级别(0-4对应ERROR,WARN,INFO,DEBUG,VERBOSE)
     */
    public static void logChunked(String tag, String msg, int level) {
        // A null or empty message logs nothing at all, not even the tag.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        int length = msg.length();
        // The loop runs length / MAX_LEN + 1 times. With 3500 characters it logs 0–3000 and
        // 3000–3500. With exactly 6000 the third pass has start equal to end and is skipped by the
        // check below.
        for (int i = 0; i <= length / MAX_LEN; i++) {
            int start = i * MAX_LEN;
            int end = Math.min(length, (i + 1) * MAX_LEN);

            String logSub;
            if (start < end) {
                logSub = msg.substring(start, end);
                // A level outside 0–4 matches no case, so nothing is written.
                switch (level) {
                    case 0:
                        Log.e(tag, logSub);
                        break;
                    case 1:
                        Log.w(tag, logSub);
                        break;
                    case 2:
                        Log.i(tag, logSub);
                        break;
                    case 3:
                        Log.d(tag, logSub);
                        break;
                    case 4:
                        Log.v(tag, logSub);
                        break;
                }
            }
        }
    }

    /**
     * 输出异常日志，堆栈中的IP地址会被替换
     * 
     * <p>仅在日志级别大于等于0时输出</p>
     * 
     * @param tag 日志标签
     * @param msg 日志消息
     * @param throwable 异常对象
     */
    public static void logException(String tag, String msg, Throwable throwable) {
        if (logLevel >= 0) {
            String message = buildMessage(tag);
            String stackTraceString = Log.getStackTraceString(throwable);
            // Every match of Patterns.IP_ADDRESS in the trace text is replaced with a fixed
            // decoded string before output.
            String ipReplacedStackTrace = Patterns.IP_ADDRESS.matcher(stackTraceString).replaceAll(HexDecryptUtils.decrypt(new byte[]{},106));
            // The message and the trace go out together in a single Log.e call and do not pass
            // through logChunked.
            Log.e(message, msg + HexDecryptUtils.decrypt(new byte[]{},2) + ipReplacedStackTrace);
        }

    }

    /**
     * 输出多个对象的日志
     * 
     * <p>将多个对象的字符串表示拼接后输出</p>
     * 
     * @param tag 日志标签
     * @param objects 要输出的对象数组
     */
    public static void logObjects(String tag, Object... objects) {
        if (AppLog.logLevel >= 3) {
            StringBuilder sb = new StringBuilder();
            // Null elements are skipped and the rest are joined with no separator, so ("a", null,
            // 1) becomes "a1".
            for (Object obj : objects) {
                if (obj != null) {
                    sb.append(obj.toString());
                }
            }

            // logDebug checks the level a second time and does the chunking.
            logDebug(tag, sb.toString());
        }
    }

    /**
     * 输出错误级别日志
     * 
     * <p>仅在日志级别大于等于0时输出</p>
     * 
     * @param tag 日志标签
     * @param msg 错误消息内容
     */
    public static void logError(String tag, String msg) {
        if (logLevel >= 0) {
            logChunked(buildMessage(tag), msg, 0);
        }
    }

    /**
     * 输出一组对象：第一个为标签，其余拼接为消息，异常对象附加其堆栈
     *
     * @param level 日志级别(0-4对应ERROR,WARN,INFO,DEBUG,VERBOSE)
     * @param parts 标签与消息片段
     */
    public static void logParts(int level, Object... parts) {
        // An entry is written only when logLevel is at least the requested level. With the default
        // logLevel of 1, level 0 and 1 pass and level 3 returns here.
        if (logLevel < level || parts == null || parts.length == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Index 0 is the tag, so the message starts at 1. A null part becomes "null", and a
        // Throwable becomes its full stack trace with no IP replacement.
        for (int i = 1; i < parts.length; i++) {
            Object part = parts[i];
            sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        // A null tag part turns into the tag text "null" rather than failing.
        logChunked(buildMessage(String.valueOf(parts[0])), sb.toString(), level);
    }

}
