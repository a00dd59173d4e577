/*
 * Looks up first install times of packages through PackageManager and sends one report per package
 * through ReportParamBuilder.report with event code 1006. reportAllInstallTimes reads a JSON
 * object of package names from SdkConfig, records each key's install time in the shared
 * installTimes map, pushes the packages onto a stack, and hands the stack to
 * reportStackedInstallTimes, which pops and reports one package per second on its own scheduled
 * thread. getInstallTimesJson wraps the map in a JSONObject.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.pos.PosConfig;
import com.qq.e.comm.plugin.report.ReportParamBuilder;
import com.qq.e.comm.plugin.device.DeviceIdType;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报已安装应用的安装时间
 */
public class InstallTimeReporter {

  public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 56);
  /**
   * Keyed by the config key rather than the package name; each value is the first install time in
   * milliseconds, or 0 when the package is absent. Entries are overwritten on each
   * reportAllInstallTimes run and are never removed.
   */
  public static final Map<String, Long> installTimes = new ConcurrentHashMap<String, Long>();

  /**
   * Returns 0 when the package is not installed; otherwise firstInstallTime is milliseconds since
   * the epoch.
   */
  public static long getFirstInstallTime(Context appContext, String packageName) {
    long firstInstallTime = 0;
    try {
      firstInstallTime = appContext.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
    } catch (PackageManager.NameNotFoundException e) {
      // do nothing
    }
    return firstInstallTime;
  }

  public static JSONObject getInstallTimesJson() {
    return new JSONObject(installTimes);
  }

  public static void reportInstallTime(final Context appContext, final String packageName,
      final long firstInstallTime, final PosConfig posConfig, final String traceId) {
    // A null context or an empty package name returns without sending a report.
    if (appContext == null || TextUtils.isEmpty(packageName)) {
      return;
    }

    JSONObject params = new JSONObject();
    try {
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 82),
          Base64DecryptUtils.decrypt(new byte[]{}, 213));
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 208),
          DeviceIdType.IMEI.getValue(appContext));
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 23),
          packageName);
      // Both times are sent as decimal strings, e.g. 12345L becomes "12345".
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 81),
          System.currentTimeMillis() + "");
      params.put(Base64DecryptUtils.decrypt(new byte[]{}, 165),
              firstInstallTime + "");
      // A positive install time selects one built-in type string, and 0 (package not found)
      // selects the other.
      String packageType = firstInstallTime > 0 ? HexDecryptUtils.decrypt(new byte[]{}, 78) :
              HexDecryptUtils.decrypt(new byte[]{}, 102);
      params.put(HexDecryptUtils.decrypt(new byte[]{}, 68), packageType);

      ReportParamBuilder.report(1006, params, posConfig, traceId);
    } catch (JSONException e) {
      // A failed put abandons the whole report; only a debug log is written.
      LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 56), e);
    }
  }

  public static void reportInstallTimeForPackage(final Context appContext, final String packageName,
      final PosConfig posConfig, final String traceId) {
    reportInstallTime(appContext, packageName, getFirstInstallTime(appContext, packageName),
        posConfig, traceId);
  }

  // 每秒上报一条，全部上报完后关闭线程池
  public static void reportStackedInstallTimes(final Context appContext,
      final Stack<Pair<String, Long>> packageStack) {
    if (packageStack == null || packageStack.empty()) {
      return;
    }

    // Creates a new single-thread executor on each call; it stays alive until a tick finds the
    // stack empty and shuts it down.
    final ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    // Initial delay 0 and period 1 s: with 3 packages, reports go out at about 0, 1 and 2 s, and
    // the shutdown happens on the fourth tick. Pops are LIFO, so the last package pushed is
    // reported first.
    service.scheduleAtFixedRate(new Runnable() {
      @Override
      public void run() {
        if (packageStack.empty()) {
          service.shutdown();

        } else {
          Pair<String, Long> packageInfo = packageStack.pop();
          String packageName = packageInfo.first;
          long firstInstallTime = packageInfo.second;

          // Reports sent in this batch carry no PosConfig and no trace id.
          reportInstallTime(appContext, packageName, firstInstallTime, null, null);
        }
      }
    }, 0, 1, TimeUnit.SECONDS);
  }

  public static void reportAllInstallTimes(Context appContext) {
    // Both the config key and its default are built-in strings; the value must parse as a JSON
    // object whose values are package names.
    String packagesJson = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 151));

    try {
      // A value that is not a valid JSON object throws here, so no installTimes entry is written
      // and nothing is reported.
      JSONObject packages = new JSONObject(packagesJson);
      Iterator<String> keys = packages.keys();
      Stack<Pair<String, Long>> packageStack = new Stack<Pair<String, Long>>();
      while (keys.hasNext()) {
        String key = keys.next();
        // optString turns a non-string value into its string form and gives an empty string for a
        // missing key.
        final String packageName = packages.optString(key);
        final long firstInstallTime = getFirstInstallTime(appContext, packageName);

        LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 71), key, packageName, firstInstallTime);
        installTimes.put(key, firstInstallTime);

        packageStack.push(new Pair<String, Long>(packageName, firstInstallTime));
      }

      reportStackedInstallTimes(appContext, packageStack);
    } catch (JSONException e) {
      LogUtil.debug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 3), e);
    }
  }
}
