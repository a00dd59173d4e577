/*
 * Static helpers that read device and process state: configured API-level and memory limits
 * (cached in blocked), total memory, lock and display state, battery extras, screen size, free
 * external storage, local IPv4 address, device ID and an operator category. isAppForeground first
 * asks ActivityManager for the top task. If that throws, it falls back to reading text from a file
 * whose path is formatted with its own pid, through readFileLines, and chooses between two parsers
 * by whether another file exists. Most helpers swallow errors and return a default such as false,
 * 0, null or a fallback string.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.common.CharsetConfig;
import com.qq.e.comm.plugin.manager.GlobalManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceInfo {
    /**
     * Null means not computed yet. After the first isBlocked call, the settings are not read again
     * for the life of the process.
     */
    public static Boolean blocked;

    // Cached result of comparing the API level and total memory against the configured limits
    public static boolean isBlocked() {
        if (blocked == null) {
            // Set before parsing so that a JSONException still caches false, leaving the device
            // unblocked.
            blocked = false;
            // When the setting is absent, a decrypted default JSON string is parsed the same way.
            String json = GlobalManager.getInstance().getSettings()
                    .getString(HexDecryptUtils.decrypt(new byte[]{}, 115),
                            HexDecryptUtils.decrypt(new byte[]{}, 12));
            try {
                JSONObject config = new JSONObject(json);
                int minApi = config.optInt(
                        Base64DecryptUtils.decrypt(new byte[]{57, 89, 88, 115, 117, 116, 43, 116, 51, 114, 102, 89, 116, 103, 61, 61, 10},
                                148));
                // optInt returns 0 for a missing key, so with no limit no real SDK level is
                // blocked. For example, a limit of 19 blocks API 19 and below.
                blocked = Build.VERSION.SDK_INT <= minApi;
                if (!blocked) {
                    int minTotalMemory = config.optInt(
                            Base64DecryptUtils
                                    .decrypt(new byte[]{}, 244));
                    int currentTotalMemory = DeviceInfo.getTotalMemoryMb(GlobalManager.getInstance().getContext());
                    // A missing memory limit is also 0, and no total of 0 or more is below it. For
                    // example, a limit of 2048 against a device reporting 1536 MB blocks.
                    blocked = currentTotalMemory < minTotalMemory;
                }
            } catch (JSONException e) {
            }
        }
        return blocked;
    }

    public static int getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 89));
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem exists only from Jelly Bean on; older devices report available memory
            // instead.
            long totalMemory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? memoryInfo.totalMem : memoryInfo.availMem;
            // Bytes become MiB by two integer divisions, truncating: 3,221,225,472 bytes gives
            // 3072.
            return (int) (totalMemory / 1024 / 1024);
        }
        return 0;
    }

    public static String readFileLines(String filename) throws IOException {
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(filename), CharsetConfig.DEFAULT_CHARSET));
            String line = br.readLine();
            // The separator starts empty and is set after the first line, so it lands only between
            // lines. The terminators that readLine strips are not kept.
            String seperator = "";
            while (line != null) {
                sb.append(seperator).append(line);
                seperator = HexDecryptUtils.decrypt(new byte[]{}, 89);
                line = br.readLine();
            }
            return sb.toString();
        } finally {
            if (br != null) {
                br.close();
            }
        }
    }

    public static boolean isProcessNotTraced(int pid) throws IOException {
        String content = readFileLines(
                String.format(HexDecryptUtils.decrypt(new byte[]{}, 7),
                        pid));
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                HexDecryptUtils.decrypt(new byte[]{}, 100), content);
        if (!TextUtils.isEmpty(content)) {
            // True only when neither of two decrypted markers appears anywhere in the file text.
            return !content.contains(Base64DecryptUtils.decrypt(
                    new byte[]{}, 139))
                    && !content.contains(Base64DecryptUtils.decrypt(
                    new byte[]{}, 186));
        } else {
            // Empty content is raised as IOException so callers handle it like a failed read.
            throw new IOException(
                    HexDecryptUtils.decrypt(new byte[]{}, 96));
        }
    }

    public static boolean isProcessNotDebugged(int pid) throws IOException {
        String status = readFileLines(
                String.format(HexDecryptUtils.decrypt(new byte[]{}, 57),
                        pid));
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 155),
                HexDecryptUtils.decrypt(new byte[]{}, 81), status);
        if (!TextUtils.isEmpty(status)) {
            String[] statusItems = status.split(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            // The split must give at least 41 fields. Field 40 is parsed as an integer, and only 0
            // gives true.
            if (statusItems != null && statusItems.length > 40) {
                return Integer.parseInt(statusItems[40]) == 0;
            } else {
                throw new IOException(
                        HexDecryptUtils.decrypt(new byte[]{}, 26));
            }
        } else {
            throw new IOException(
                    HexDecryptUtils.decrypt(new byte[]{}, 202));
        }
    }

    public static boolean isAppOnTop(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(
                    HexDecryptUtils.decrypt(new byte[]{}, 220));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 199));
        String packageName = context.getPackageName();
        // Asks for only the most recent task. An empty or null list is raised as
        // IllegalStateException, which isAppForeground catches and falls back on.
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        if (taskList == null || taskList.isEmpty()) {
            throw new IllegalStateException(
                    Base64DecryptUtils.decrypt(new byte[]{}, 201));
        }
        ComponentName topActivity = taskList.get(0).topActivity;
        // A null top activity counts as not on top rather than as an error.
        return topActivity != null && packageName.equals(topActivity.getPackageName());
    }

    public static boolean isAppForeground(Context context) {
        try {
            return DeviceInfo.isAppOnTop(context);
        } catch (SecurityException e) {
            LogUtil.debug(
                    Base64DecryptUtils.decrypt(new byte[]{}, 247), new Object[0]);
        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        }
        // Falls back to checks on the process's own proc files
        int pid = Process.myPid();
        // Existence of this file picks the parser: the marker search in isProcessNotTraced when it
        // exists, otherwise the field-40 test in isProcessNotDebugged.
        boolean statusFileExists = new File(Base64DecryptUtils.decrypt(new byte[]{}, 2)).exists();
        if (statusFileExists) {
            try {
                return DeviceInfo.isProcessNotTraced(pid);
            } catch (IOException e) {
                LogUtil.debug(Base64DecryptUtils
                        .decrypt(new byte[]{}, 251), new Object[0]);
            }
        } else {
            try {
                return DeviceInfo.isProcessNotDebugged(pid);
            } catch (IOException e) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 225), new Object[0]);
            }
        }
        // Reached only when the chosen check threw IOException. isUnsupported always returns
        // false, so the last answer is false.
        return DeviceInfo.isUnsupported(context);
    }

    public static boolean isUnsupported(Context context) {
        return false;
    }

    public static boolean isScreenLocked(Context context) {
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Base64DecryptUtils
                    .decrypt(new byte[]{}, 8));
            if (keyguardManager != null) {
                // True while the keyguard restricts input. A null context or manager gives false.
                return keyguardManager.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

    public static boolean isScreenOff(Context context) {
        boolean ret = false;
        if (context != null) {
            // Display.getState needs API 20 (KITKAT_WATCH); older devices use
            // PowerManager.isScreenOn instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(
                        HexDecryptUtils.decrypt(new byte[]{}, 10));
                if (displayManager != null) {
                    Display[] displays = null;
                    try {
                        // An exception here leaves displays null, so the method returns false.
                        displays = displayManager.getDisplays();
                    } catch (Exception e) {

                    }
                    if (displays != null && displays.length > 0) {
                        int offDisplayCount = 0;
                        for (Display display : displays) {
                            if (display != null) {
                                // Null entries are skipped but still count in the length, so a
                                // null display prevents the all-off result.
                                if (display.getState() == Display.STATE_OFF) {
                                    ++offDisplayCount;
                                }
                            }
                        }
                        // True only when every display is off. For example, 2 displays with 1 off
                        // gives false.
                        ret = offDisplayCount == displays.length;
                    }
                }
            } else {
                PowerManager powerManager = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(
                        new byte[]{}, 96));
                if (powerManager != null) {
                    ret = !powerManager.isScreenOn();
                }
            }

        }
        return ret;
    }

    public static Intent getBatteryStatusIntent(Context context) {
        Intent intent = null;
        if (context != null) {
            try {
                //noinspection ConstantConditions
                intent = context.registerReceiver(null, new IntentFilter(
                        Base64DecryptUtils.decrypt(new byte[]{}, 128)));
            } catch (Exception e) {
            }
        }
        return intent;
    }

    public static boolean isCharging(Intent batteryIntent) {
        if (batteryIntent != null) {
            // The -1 default for a missing extra matches neither status. A full battery counts the
            // same as charging.
            int charging = batteryIntent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 90), -1);
            return charging == BatteryManager.BATTERY_STATUS_CHARGING || charging == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;
    }

    public static boolean isPlugged(Intent batteryIntent) {
        if (batteryIntent != null) {
            int plugged = batteryIntent
                    .getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 113), -1);
            // Only AC and USB count. Other plug values and the -1 default give false.
            return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
        }
        return false;
    }

    public static Pair<Integer, Integer> getScreenSize() {
        //noinspection ConstantConditions
        WindowManager windowManager = (WindowManager) GlobalManager.getInstance().getContext()
                .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 176));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        // getRealMetrics (API 17+) covers the whole display, including system bars; older devices
        // use getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(realMetrics);
        } else {
            display.getMetrics(realMetrics);
        }
        // The pair holds height first, then width.
        return new Pair<Integer, Integer>(realMetrics.heightPixels, realMetrics.widthPixels);
    }

    public static long getAvailableExternalStorage() {
        String extrernalStoragePermission = HexDecryptUtils.decrypt(new byte[]{}, 101);
        long largeSize = 0;
        try {
            if (extrernalStoragePermission.equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                if (path != null && path.exists()) {
                    StatFs stat = new StatFs(path.getPath());
                    long blockSize = stat.getBlockSize();
                    long availableBlocks = stat.getAvailableBlocks();
                    // Both getters return int but are held as long before multiplying. For
                    // example, 1,000,000 blocks × 4096 gives 4,096,000,000 without overflow.
                    largeSize = availableBlocks * blockSize;
                }
            }
        } catch (Throwable t) {
        }
        return largeSize;
    }

    public static boolean isCalledFromAppThread() {
        // Reads the main thread's stack, not the caller's. The last element is the bottom frame,
        // which is compared with one decrypted class name.
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement last = stackTraceElements[stackTraceElements.length - 1];
            if (last != null) {
                String className = last.getClassName();
                if (Base64DecryptUtils.decrypt(new byte[]{},
                        186).equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in enumeration order; IPv6
                    // addresses are skipped.
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.debug(Base64DecryptUtils
                    .decrypt(new byte[]{}, 199) + (ex.toString()), new Object[0]);
        }
        // Used when no address qualifies or enumeration throws SocketException.
        return HexDecryptUtils.decrypt(new byte[]{}, 13);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        return (String) gdtadv.getobjresult(265, 1);
    }

    // Formats a little-endian packed IPv4 address
    public static String ipToString(int i) {
        // The lowest byte is printed first, with decrypted separators between octets. For example,
        // 0x0100A8C0 prints 192, 168, 0, 1 in that order, and masking after each shift keeps
        // octets in 0–255 even for negative ints.
        return (i & 0xFF) + Base64DecryptUtils
                .decrypt(new byte[]{}, 27) + ((i >> 8) & 0xFF) + Base64DecryptUtils
                .decrypt(new byte[]{}, 10) + ((i >> 16) & 0xFF) + Base64DecryptUtils
                .decrypt(new byte[]{}, 72) + ((i >> 24) & 0xFF);
    }

    public static int getNetworkType(Context context) {
        int type = 0;
        String NetworkOperator = getNetworkOperator(context);
        // Exact string matches against decrypted codes, checked group by group in order: the first
        // match gives 1, 2 or 3. An empty or unmatched operator gives 0.
        if (!TextUtils.isEmpty(NetworkOperator)) {
            if (NetworkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 189)) || NetworkOperator
                    .equals(HexDecryptUtils.decrypt(new byte[]{}, 107)) || NetworkOperator
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 131)) || NetworkOperator
                    .equals(HexDecryptUtils.decrypt(new byte[]{}, 2))) {
                type = 1;
            } else if (NetworkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 127)) || NetworkOperator
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                type = 2;
            } else if (NetworkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 25)) || NetworkOperator
                    .equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                type = 3;
            }
        }
        return type;
    }

    public static String getNetworkOperator(Context context) {
        String operator = "";
        try {
            // A null context throws here, is caught, and leaves operator as "".
            TelephonyManager tManager = (TelephonyManager) context
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 56));
            if (tManager != null) {
                // TelephonyManager gives the code of the registered network's operator, which can
                // be empty when there is no service.
                operator = tManager.getNetworkOperator();
            }
        } catch (Exception e) {
            LogUtil.error(Base64DecryptUtils.decrypt(new byte[]{}, 138), e);
        }
        return operator;

    }

}
