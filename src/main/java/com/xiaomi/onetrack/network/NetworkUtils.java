/*
 * Reports whether the device has an active network and classifies it by transport and, for mobile
 * links, by radio generation. Both answers come from the active NetworkInfo of the
 * ConnectivityManager. isNetworkConnected reads the application context from AppContext, while
 * getNetType uses the context passed in, and neither keeps state between calls. Failures inside
 * either method are caught and logged, so callers get false or UNKNOWN instead of an exception.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 网络相关Utils
 */
public class NetworkUtils {
    private static final String NULL_TAG = null;
	/**
	 * Raw subtype codes compared with NetworkInfo.getSubtype() in getNetType, next to the
	 * TelephonyManager constants: 16 maps to 2G, 18 and 19 map to 4G, and 20 maps to 5G.
	 */
	private static final int SUBTYPE_CODE_16=16;
	private static final int SUBTYPE_CODE_17=17;
	private static final int SUBTYPE_CODE_18=18;
	private static final int SUBTYPE_CODE_19=19;
	private static final int SUBTYPE_CODE_20=20;

	/**
	 * @see NetworkInfo#isConnectedOrConnecting()
	 */
	@SuppressLint("MissingPermission")
	public static boolean isNetworkConnected() {
        Context context = AppContext.getContext();
		if (context == null) {
			return false;
		}

		boolean isConnected = false;
		// A failed service lookup or cast shows up as an exception caught below, which leaves
		// isConnected false.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 242));
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        if (activeNetworkInfo != null) {
				isConnected = activeNetworkInfo.isConnectedOrConnecting();
			}
		} catch (Exception e) {
			Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 238));
		}
		return isConnected;
	}

	/**
	 * Returns NOT_CONNECTED only when there is no active network or it is not fully connected;
	 * unlike isNetworkConnected, isConnected here excludes connecting networks. Otherwise it
	 * returns WIFI, ETHERNET or a mobile tier. A connected network of any other type, an unmapped
	 * mobile subtype, or any exception (a null context included) gives UNKNOWN.
	 */
	public static OneTrack.NetType getNetType(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 155));
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return OneTrack.NetType.WIFI;
				}
				
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					int networkType = activeNetworkInfo.getSubtype();
					// Example: subtype TelephonyManager.NETWORK_TYPE_LTE returns MOBILE_4G and
					// NETWORK_TYPE_HSPAP returns MOBILE_3G. A subtype of 0 falls to default and
					// returns UNKNOWN.
					switch (networkType) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case SUBTYPE_CODE_16:
							return OneTrack.NetType.MOBILE_2G;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return OneTrack.NetType.MOBILE_3G;
						case TelephonyManager.NETWORK_TYPE_LTE:
                        case SUBTYPE_CODE_18:
                        case SUBTYPE_CODE_19:
							return OneTrack.NetType.MOBILE_4G;
                            case SUBTYPE_CODE_20:
							return OneTrack.NetType.MOBILE_5G;
						default:
							return OneTrack.NetType.UNKNOWN;
					}
				} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
					return OneTrack.NetType.ETHERNET;
				}
			} else {
				return OneTrack.NetType.NOT_CONNECTED;
			}
		} catch (Exception e) {
			Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 62), e);
		}
		// Reached after an exception, or when a connected network is neither Wi-Fi, mobile nor
		// Ethernet.
		return OneTrack.NetType.UNKNOWN;
	}

}
