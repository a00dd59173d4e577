/*
 * Process-wide logger that sends each message to an optional pluggable printer and to a Logcat
 * printer; long messages are split into pieces for Logcat only.
 */
package app.sdk.core.common.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class SdkLogger {

    public static volatile SdkLogger instance;

    public static ReentrantLock instanceLock = new ReentrantLock();

    public LogPrinter logger;

    public LogcatPrinter logcatPrinter = new LogcatPrinter();

    /**
     * Double-checked creation: the volatile field is read without the lock, and the lock guards
     * the single construction.
     */
    public static SdkLogger getInstance() {
        if (instance == null) {
            instanceLock.lock();
            if (instance == null) {
                instance = new SdkLogger();
            }
            instanceLock.unlock();
        }
        return instance;
    }

    public void log(int priority, String tag, String msg, Throwable err) {
        LogPrinter current = logger;
        if (current != null) {
            // The pluggable printer gets every message whole, even empty or null ones.
            current.log(priority, tag, msg, err);
        }
        if (logcatPrinter != null && !TextUtils.isEmpty(msg)) {
            // 超长日志按 3000 字符分段输出
            int count = msg.length() / 3000;
            if (count >= 1) {
                for (int i = 0; i < count; i++) {
                    String printMsg;
                    // last
                    if (i == count - 1) {
                        printMsg = msg.substring(i * 3000);
                    } else {
                        printMsg = msg.substring(i * 3000, (i + 1) * 3000);
                    }
                    logcatPrinter.log(priority, tag, printMsg, err);
                }
            } else {
                logcatPrinter.log(priority, tag, msg, err);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        LogcatPrinter holder = logcatPrinter;
        if (holder != null) {
            holder.setEnabled(enabled);
        }
    }
}
