/*
 * Writes log lines to Logcat under a fixed tag plus a per-call suffix. When the platform reports
 * the tag as loggable at that priority, the message is prefixed with the caller's class, method
 * and line.
 */
package app.sdk.core.common.log;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogcatPrinter implements LogPrinter {

    /**
     * When true, lines are written even if Log.isLoggable is false.
     */
    public boolean enabled = true;

    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 137);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void log(int priority, String tagSuffix, String msg, Throwable tr) {
        boolean isLoggable = Log.isLoggable(tag, priority);
        // A line is dropped only when the printer is disabled and the tag is not loggable at this
        // priority.
        if (!enabled && !isLoggable) {
            return;
        }
        if (isLoggable) {
            //取外部调用方所在的栈帧
            StackTraceElement element = Thread.currentThread().getStackTrace()[5];
            String clsName = element.getClassName();
            String methodName = element.getMethodName();
            int line = element.getLineNumber();
            // lastIndexOf returns -1 when the separator is absent, so the +1 keeps the whole class
            // name.
            String pre = clsName
                    .substring(clsName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 177)) + 1)
                    + HexDecryptUtils.decrypt(new byte[]{}, 76) + methodName
                    + HexDecryptUtils.decrypt(new byte[]{}, 235) + line
                    + HexDecryptUtils.decrypt(new byte[]{}, 159) + msg;
            msg = pre;
        }
        String logTag = tag + tagSuffix;
        switch (priority) {
            case Log.ERROR: {
                Log.e(logTag, msg, tr);
                break;
            }
            case Log.INFO: {
                Log.i(logTag, msg, tr);
                break;
            }
            case Log.DEBUG: {
                Log.d(logTag, msg, tr);
                break;
            }
            case Log.VERBOSE: {
                Log.v(logTag, msg, tr);
                break;
            }
            case Log.WARN: {
                Log.w(logTag, msg, tr);
                break;
            }
            // Other priorities log at info level and drop the throwable.
            default: {
                Log.i(logTag, msg);
                break;
            }
        }
    }
}
