/*
 * Builds a cached list of nearby Wi-Fi access points, strongest signal first. Each entry is the
 * uppercased BSSID with one substring removed, then a separator and the signal level. scanWifiList
 * fills the cache once, using double-checked locking on the class, and reports how long
 * getScanResults took. getWifiSummary forwards to gdtadv.getobjresult with id 250.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanner {

    public static volatile List<String> cachedScanResults;

    public static String getWifiSummary(Context context) {
        return (String) gdtadv.getobjresult(250, 1, context);
    }

    public static List<String> scanWifiList(Context context, int maxNum) {
        // Permission is checked before the cache on every call, so a cached list is never returned
        // once permission is missing.
        if (!PermissionUtils.hasPermission(context)) return null;
        if (cachedScanResults == null){
            synchronized (WifiScanner.class) {
                if (cachedScanResults == null) {

                    List<String> resultList = new ArrayList<>();
                    try {
                        long startMs = System.currentTimeMillis();
                        WifiManager mWifiManager = (WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 39));
                        List<ScanResult> scanResults = mWifiManager.getScanResults();
                        //1. 检测耗时
                        int duration = (int) (System.currentTimeMillis() - startMs);
                        reportScanTime(duration);

                        //2. 缓存结果
                        if (scanResults == null || scanResults.size() == 0) {
                            // Returning here skips the cache assignment, so a null or empty scan
                            // leaves cachedScanResults null and the next call scans again.
                            return null;
                        }
                        Collections.sort(scanResults, new ScanResultComparator());
                        for (int i = 0; i < scanResults.size(); i++) {
                            ScanResult scanResult = scanResults.get(i);
                            LogUtil.debug(scanResult.SSID + HexDecryptUtils.decrypt(new byte[]{}, 135) + scanResult.BSSID + Base64DecryptUtils.decrypt(new byte[]{}, 101) + scanResult.level);
                            resultList.add(scanResult.BSSID.replace(Base64DecryptUtils.decrypt(new byte[]{}, 253), "").toUpperCase() + Base64DecryptUtils.decrypt(new byte[]{}, 236) + scanResult.level);
                            //只取强度最强的
                            if (i == maxNum - 1) {
                                break;
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 5) + e.getMessage());
                    }
                    // After an exception, the partly filled and possibly empty list is still
                    // cached and is not refreshed by later calls.
                    cachedScanResults = new ArrayList<>(resultList);
                }
            }

        }
        return cachedScanResults;
    }

    public static void reportScanTime(int durationMs) {
        // Durations of 100 ms or less are not reported. From 101 to 1000 ms the bucket is
        // durationMs/100, so 450 ms gives 4. Above 1000 ms it is whole seconds plus 10, so 2500 ms
        // gives 12.
        if (durationMs > 100) {
            int durationNodce  = 0;
            if (durationMs > 100 && durationMs <= 1000){
                durationNodce  = durationMs/100;
            } else {
                durationNodce  = durationMs/1000 + 10;
            }
            EventReporter.report(9120001, null, durationNodce);
        }
    }

    public static class ScanResultComparator implements Comparator {
        public ScanResultComparator(){}

        @Override
        public int compare(Object lhs, Object rhs) {
            ScanResult left = (ScanResult) lhs;
            ScanResult right = (ScanResult) rhs;
            //按信号强度从强到弱
            return right.level - left.level;
        }
    }
}
