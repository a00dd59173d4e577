/*
 * Classifies the device's active connection and checks it against an ad network-type mask.
 * getNetworkType produces a raw code: -1 for an unmetered link, 0 when offline or on any failure,
 * and otherwise the telephony network type. toNetState maps that code to a NetState, and
 * getNetState, isWifi, isAvailable and isNetTypeAllowed all build on that mapping. Separate
 * helpers read the first local IPv4 address and a subscriber ID prefix. The class keeps no state,
 * so each call queries the system again.
 */
package app.ad.mimo.sdk.track.report.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {
    public static String getNetStateName(Context context) {
        return getNetState(context).name();
    }

    public static NetState getNetState(Context context) {
        return toNetState(getNetworkType(context));
    }

    public static String getSubscriberPrefix(Context context) {
        try {
            String iMSI = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 18))).getSubscriberId();
            // An ID that is empty or shorter than five characters gives null rather than a partial
            // prefix, and so does any exception, such as a missing permission.
            if (!(TextUtils.isEmpty(iMSI) || iMSI.length() < 5)) {
                return iMSI.substring(0, 5);
            }
        } catch (Exception e) {
        }
        return null;
    }

    // Returns -1 for an unmetered (Wi-Fi) connection, 0 when offline, else the telephony network type.
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 217));
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            // A connection that is still being set up already counts as connected here.
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                // From API 16 the choice is made by meteredness, so an unmetered mobile link also
                // reports -1; older versions check only for type 1, ConnectivityManager.TYPE_WIFI.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (!conMan.isActiveNetworkMetered()) {
                        return -1;
                    }
                } else if (netInfo.getType() == 1) {
                    return -1;
                }
                // Metered links report the raw telephony type, for example 13, which toNetState
                // turns into MN4G.
                return ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 138))).getNetworkType();
            }
        } catch (Exception e) {
        }
        // Reached when there is no active or connecting network, or when anything above throws,
        // including a null system service, so every failure reads as offline.
        return 0;
    }

    public static boolean isAvailable(Context context) {
        // NONE also covers any telephony type that toNetState does not list, so an unrecognised
        // radio type counts as unavailable.
        return getNetState(context) != NetState.NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isAvailable(context);
    }

    public static boolean isNetworkType(Context context, int adNetType) {
        return isNetTypeAllowed(context, adNetType);
    }

    public static boolean isWifi(Context context) {
        NetState netType = getNetState(context);
        return NetState.WIFI.equals(netType);
    }

    public static String getLocalIp() {
        try {
            // Interfaces and addresses are walked in enumeration order, and the first non-loopback
            // IPv4 address wins; IPv6 addresses are skipped, and null is returned if there is none
            // or on an error.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(intf.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean checkNetState(Context context) {
        getNetState(context);
        return true;
    }

    public static String getEncodedLocalIp() {
        String encodeIp = "";
        String ip = getLocalIp();
        // Gives null when there is no address and an empty string if encoding throws; flag 2 is
        // Base64.NO_WRAP, so the output has no trailing newline.
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        try {
            return Base64.encodeToString(ip.getBytes(), 2);
        } catch (Exception e) {
            return encodeIp;
        }
    }

    /**
     * Input codes are TelephonyManager network types plus the -1 from getNetworkType; for example
     * 3 maps to MN3G, and 0 or any unlisted code maps to NONE.
     */
    public static NetState toNetState(int type) {
        switch (type) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetState.MN3G;
            case 13:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    public static boolean isNetTypeAllowed(Context context, int adNetType) {
        NetState netType = getNetState(context);
        // With no connection, no mask can allow anything.
        if (netType == NetState.NONE) {
            return false;
        }
        // Each generation defers to its AdNetType check; on Wi-Fi, for instance, the result is
        // exactly AdNetType.isWifiAllowed(adNetType).
        if (netType == NetState.WIFI) {
            return AdNetType.isWifiAllowed(adNetType);
        }
        if (netType == NetState.MN2G) {
            return AdNetType.is2GAllowed(adNetType);
        }
        if (netType == NetState.MN3G) {
            return AdNetType.is3GAllowed(adNetType);
        }
        if (netType == NetState.MN4G) {
            return AdNetType.is4GAllowed(adNetType);
        }
        return false;
    }
}
