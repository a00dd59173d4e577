/*
 * Network helpers for the SDK: manual redirect following on HttpURLConnection, reading the mobile
 * network type, and a connectivity test. getNetworkTypeString may pass an LTE reading through
 * adjustErrorCode, which inspects the cellular ServiceState and can replace the value with 10013.
 * Redirect outcomes are reported through EventReporter. Most helpers swallow their errors and
 * return null, false or the unchanged input.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtils {

    /**
     * Returns the connection that produced the final response, already connected; a null input is
     * returned unchanged.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection url) throws IOException {
        if (url == null) {
            return url;
        }
        HttpURLConnection conn = url;
        // Maximum number of connections tried, default 3; with 0 the loop never runs and the
        // method throws below without connecting.
        int times = SdkContext.getInstance().getSdkConfig()
                .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 221), 3);
        int connectionTimeout = url.getConnectTimeout();
        int readTimeout = url.getReadTimeout();
        // Captured before connect, because URLConnection refuses to return request properties once
        // connected; they are replayed on every new hop.
        Map<String, List<String>> properties = url.getRequestProperties();
        int responseCode;
        int maxRetryCount;
        for (maxRetryCount = 0; maxRetryCount < times; ++maxRetryCount) {
            conn.connect();
            try {
                responseCode = conn.getResponseCode();
            } catch (IndexOutOfBoundsException error) {
                throw new IOException(error.getMessage());
            }

            // Only 301, 302 and 303 are followed; 307, 308 and other codes return to the caller.
            if (!isRedirectCode(responseCode)) {
                break;
            }

            String location = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 62));
            conn.disconnect();
            // The location is resolved against the current URL, so relative redirects work.
            conn = (HttpURLConnection) new URL(conn.getURL(), location).openConnection();
            conn.setConnectTimeout(connectionTimeout);
            conn.setReadTimeout(readTimeout);
            if (properties != null) {
                for (Map.Entry<String, List<String>> entry : properties.entrySet()) {
                    String key = entry.getKey();
                    List<String> values = entry.getValue();
                    if (values != null && !values.isEmpty()) {
                        for (String value : values) {
                            conn.addRequestProperty(key, value);
                        }
                    }
                }
            }
        }

        // Equal only when every connection tried returned a redirect; with 3 allowed, three
        // redirects in a row end here.
        if (maxRetryCount == times) {
            EventReporter.report(100322, null, times);
            throw new IOException(
                    HexDecryptUtils.decrypt(new byte[]{}, 122) + times
                            + Base64DecryptUtils.decrypt(new byte[]{}, 100) + conn.getURL());
        } else if (maxRetryCount > 0) {
            ReportParams attachInfos = new ReportParams();
            String originUrl = url.getURL().toString();
            attachInfos.put(HexDecryptUtils.decrypt(new byte[]{}, 21), originUrl);
            String connectUrl = conn.getURL().toString();
            attachInfos.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), connectUrl);
            EventReporter.report(100342, null,
                    maxRetryCount, attachInfos);
        }

        return conn;
    }

    public static boolean isRedirectCode(int code) {
        return code == 302 || code == 301 || code == 303;
    }

    public static String getNetworkTypeString() {
        Context context = SdkContext.getInstance().getContext();

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 121));
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Null is returned unless the active network is a mobile one, so Wi-Fi or no network
            // gives null.
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return null;
            }

            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 24));
            int network = tm.getNetworkType();
            // Unknown (0) from the telephony service falls back to the subtype of the active
            // network.
            if (network == 0) {
                network = info.getSubtype();
            }
            String optsystem = String.valueOf(network);

            // The LTE value is adjusted only on Android 10 and later, and only while the config
            // switch, default 1, equals 1.
            if (network == TelephonyManager.NETWORK_TYPE_LTE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && SdkContext.getInstance().getSdkConfig()
                            .getInteger(HexDecryptUtils.decrypt(new byte[]{}, 46), 1) == 1) {
                optsystem = String.valueOf(NetworkUtils.adjustErrorCode(context, network));
            }

            return optsystem;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getDataSubscriptionId() {
        // The default data subscription API exists only from Android 7.0, so older devices get the
        // invalid id and use the plain ServiceState below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? SubscriptionManager.getDefaultDataSubscriptionId()
                : SubscriptionManager.INVALID_SUBSCRIPTION_ID;
    }

    /**
     * Returns 10013 when the service state text holds either keyword, and the input value in every
     * other case, including when the switch is off or a call fails.
     */
    public static int adjustErrorCode(Context context, int errorCode) {
        if (SdkContext.getInstance().getSwitchConfig().isServiceStateEnabled()) {
            try {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context
                                .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 69));
                ServiceState serviceState = null;
                int subId = getDataSubscriptionId();
                if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    // A method taking the subscription id is looked up by reflection; any failure
                    // leaves serviceState null and falls back to getServiceState.
                    String methodName = HexDecryptUtils.decrypt(new byte[]{}, 0);
                    try {
                        Method method =
                                TelephonyManager.class.getDeclaredMethod(methodName, new Class[]{int.class});
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(telephonyManager, subId);
                    } catch (Throwable error) {
                        error.printStackTrace();
                    }
                }

                if (serviceState == null) {
                    serviceState = telephonyManager.getServiceState();
                }

                if (serviceState != null && containsKeyword(serviceState.toString())) {
                    errorCode = 10013;
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
        return errorCode;
    }
    
    public static boolean isNetworkConnected(Context context) {
        // Stays false for a null context, a missing manager or any error thrown by the query.
        boolean connected = false;
        if (context != null) {
            ConnectivityManager conManager =
                    (ConnectivityManager) context
                            .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 192));
            if (conManager != null) {
                try {
                    NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
                    // 获取网络状态
                    if (null != networkInfo && networkInfo.isConnected()
                                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    }
                } catch (Throwable error) {
                }
            }
        }
        return connected;
    }

    public static boolean containsKeyword(String msg) {
        // Null or empty text never matches.
        return !TextUtils.isEmpty(msg)
                && (msg.contains(HexDecryptUtils.decrypt(new byte[]{}, 21))
                        || msg.contains(HexDecryptUtils.decrypt(new byte[]{}, 139)));
    }

}
