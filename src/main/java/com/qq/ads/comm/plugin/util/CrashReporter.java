/*
 * Installs a default uncaught-exception handler that writes the stack trace of an uncaught
 * exception to a fixed file under the app cache directory. After saving, it passes the exception
 * to whichever handler was installed before, or kills the process if there was none. Each install
 * also reads, deletes and reports any trace that an earlier run left behind, as event 9120017.
 * scheduleCrashCheck only acts when an integer setting is non-zero: it stamps crashTime and
 * installs the handler about two seconds later, so the time window in saveCrash is measured from
 * that stamp.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.GlobalManager;
import com.qq.e.comm.plugin.report.ActionContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashReporter {
    /**
     * Wall-clock millis stamped by scheduleCrashCheck. It stays 0 until the first schedule, so
     * before then the 3000 ms test in saveCrash cannot pass with a real clock.
     */
    public static long crashTime;

    public static void init() {
        installHandler();
    }

    public static void onCrash(Throwable ex) {
        saveCrash(ex);
    }

    public static File getCrashFile() {
        // Returns null when the cache subdirectory neither exists nor can be created. saveCrash
        // and reportSavedCrash then both do nothing.
        File dir = new File(GlobalManager.getInstance().getContext().getCacheDir(),
                HexDecryptUtils.decrypt(new byte[]{}, 242));
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, HexDecryptUtils.decrypt(new byte[]{}, 162));
    }

    public static void saveCrash(Throwable ex) {
        File file = getCrashFile();
        if (file != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            String crashInfo = sw.toString();
            // A trace is written only if it contains one particular decrypted substring, and it
            // always goes to the same file. The repeat check below runs whether or not the trace
            // was written.
            if (!TextUtils.isEmpty(crashInfo) && crashInfo.contains(
                    Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                PluginFileUtils.writeStringToFile(file, crashInfo);
            }
            // A crash shortly after the check was scheduled counts as a repeated crash
            if (System.currentTimeMillis() - crashTime <= 3000) {
                incrementCrashCount();
            }
        }
    }

    public static void scheduleCrashCheck() {
        if (GlobalManager.getInstance().getSettings().getInteger(
                HexDecryptUtils.decrypt(new byte[]{}, 138),
                0) != 0) {
            crashTime = System.currentTimeMillis();
            ThreadPools.scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    // With the 1000 ms schedule delay, the handler goes in about 2000 ms after
                    // crashTime. Only crashes in the remaining part of the 3000 ms window can be
                    // counted.
                    SystemClock.sleep(1000);
                    init();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public static void installHandler() {
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // The trace is saved first, because the previous handler or killProcess may end
                // the process.
                onCrash(ex);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                } else {
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                }
            }
        });
        // Every install reports a trace saved before, so a crash is reported on a later run.
        reportSavedCrash();
    }

    public static void reportSavedCrash() {
        File file = getCrashFile();
        if (file != null && file.exists()) {
            String crashInfo = PluginFileUtils.readFileToString(file);
            // The file is deleted right after it is read, before reporting, so a trace is reported
            // at most once.
            file.delete();
            if (!TextUtils.isEmpty(crashInfo)) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 225) + crashInfo);
                ReportParams params = new ReportParams();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 217), crashInfo);
                EventReporter.report(9120017,
                        new ActionContext(), 0, params);
            }
        }
    }

    public static void incrementCrashCount() {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 26));
        //noinspection ConstantConditions
        SharedPreferences sharedPreferences = GlobalManager.getInstance().getContext()
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 107), 0);
        // The stored value is the value read plus one. commit() writes synchronously, which
        // matters because this runs inside the crash handler.
        int crashCount = sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 232), 0);
        sharedPreferences.edit().putInt(Base64DecryptUtils
                .decrypt(new byte[]{}, 110), crashCount + 1).commit();
    }
}
