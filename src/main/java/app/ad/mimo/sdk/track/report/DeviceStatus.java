/*
 * Exposes device flags and identifier strings, with getter-named aliases at the end. Boolean flags
 * are read straight from static JsonFields fields. Identifier strings come from AdInfoProvider, or
 * from a static method found by reflection and called with the context's ContentResolver. Failures
 * never propagate: the reflective methods fall back to false or an empty string.
 */
package app.ad.mimo.sdk.track.report;

import android.content.ContentResolver;
import android.content.Context;

import app.ad.mimo.sdk.track.report.provider.AdInfoProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public final class DeviceStatus {

    static {
        // The set is built here but not kept.
        new HashSet<>(Arrays.asList(
                HexDecryptUtils.decrypt(new byte[] {}, 222),
                HexDecryptUtils.decrypt(new byte[] {}, 58),
                HexDecryptUtils.decrypt(new byte[] {}, 163),
                Base64DecryptUtils.decrypt(new byte[] {}, 156),
                Base64DecryptUtils.decrypt(new byte[] {}, 219),
                Base64DecryptUtils.decrypt(new byte[] {}, 199),
                HexDecryptUtils.decrypt(new byte[] {}, 182),
                Base64DecryptUtils.decrypt(new byte[] {}, 236),
                Base64DecryptUtils.decrypt(new byte[] {}, 0),
                HexDecryptUtils.decrypt(new byte[] {}, 71),
                Base64DecryptUtils.decrypt(new byte[] {}, 63),
                HexDecryptUtils.decrypt(new byte[] {}, 5),
                Base64DecryptUtils.decrypt(new byte[] {}, 59),
                HexDecryptUtils.decrypt(new byte[] {}, 87),
                Base64DecryptUtils.decrypt(new byte[] {}, 11),
                Base64DecryptUtils.decrypt(new byte[] {}, 196),
                HexDecryptUtils.decrypt(new byte[] {}, 117),
                Base64DecryptUtils.decrypt(new byte[] {}, 129),
                HexDecryptUtils.decrypt(new byte[] {}, 17),
                HexDecryptUtils.decrypt(new byte[] {}, 58),
                HexDecryptUtils.decrypt(new byte[] {}, 154),
                HexDecryptUtils.decrypt(new byte[] {}, 128),
                Base64DecryptUtils.decrypt(new byte[] {}, 194),
                Base64DecryptUtils.decrypt(new byte[] {}, 249),
                HexDecryptUtils.decrypt(new byte[] {}, 74),
                Base64DecryptUtils.decrypt(new byte[] {}, 94),
                HexDecryptUtils.decrypt(new byte[] {}, 2),
                HexDecryptUtils.decrypt(new byte[] {}, 124)));
    }

    /**
     * The names here and in AdInfoProvider do not line up: lastPosition calls
     * AdInfoProvider.feedAds, and feedAds calls AdInfoProvider.adIds.
     */
    public static String fetchAdContainers(Context context) {
        return AdInfoProvider.adContainers(context);
    }

    public static String lastPosition(Context context) {
        return AdInfoProvider.feedAds(context);
    }

    public static String feedAds(Context context) {
        return AdInfoProvider.adIds(context);
    }

    /**
     * Same value as hasAdContainers, which reads JsonFields.adContainers.
     */
    public static boolean isGuidEnabled() {
        return hasAdContainers();
    }

    public static boolean hasAdContainers() {
        return JsonFields.adContainers;
    }

    /**
     * getDeclaredMethod only finds a method declared on that class itself, and invoke with a null
     * receiver requires it to be static. A missing class or method, a thrown exception, a null
     * result or a non-Boolean result all give false.
     */
    public static boolean reflectBoolean(Context context) {
        String className = Base64DecryptUtils.decrypt(new byte[] {}, 59);
        Class<?> clz = null;
        try {
            clz = Class.forName(className);
        } catch (Exception e) {
            return false; // un-transparent error handling
        }

        String methodName = Base64DecryptUtils.decrypt(new byte[] {}, 239);

        try {
            Method method =
                    clz.getDeclaredMethod(methodName, new Class[] {ContentResolver.class});

            Object result = method.invoke(null, new Object[] {context.getContentResolver()});

            if ((result instanceof Boolean)) {
                return (boolean) result;
            }
        } catch (Exception e) {
            // un-transparent error handling
        }

        return false;
    }

    public static boolean hasAdIds() {
        return JsonFields.adIds;
    }

    public static boolean hasActivityPosition() {
        return JsonFields.activityPosition;
    }

    /**
     * Works the same way as reflectBoolean, but a missing class or method, any exception, a null
     * result or a non-String result gives "".
     */
    public static String activityPosition(Context context) {
        String className = HexDecryptUtils.decrypt(new byte[] {}, 130);
        Class<?> clz = null;
        try {
            clz = Class.forName(className);
        } catch (Exception e) {
            return ""; // un-transparent error handling
        }

        String methodName = HexDecryptUtils.decrypt(new byte[] {}, 8);

        try {
            Method method =
                    clz.getDeclaredMethod(methodName, new Class[] {ContentResolver.class});

            Object result = method.invoke(null, new Object[] {context.getContentResolver()});

            if ((result instanceof String)) {
                return (String) result;
            }
        } catch (Exception e) {
            // un-transparent error handling
        }

        return "";
    }

    /**
     * The first true flag picks the result, checked in this order: JsonFields.feedAds (via
     * adContainers()), then activityPosition, then adIds, otherwise the default. If feedAds and
     * adIds are both true, the first branch wins.
     */
    public static String adIds() {
        if (adContainers()) {
            return Base64DecryptUtils.decrypt(new byte[] {}, 65);
        } else if (hasActivityPosition()) {
            return Base64DecryptUtils.decrypt(new byte[] {}, 125);
        } else if (hasAdIds()) {
            return HexDecryptUtils.decrypt(new byte[] {}, 70);
        } else {
            return Base64DecryptUtils.decrypt(new byte[] {}, 174);
        }
    }

    /**
     * Reads JsonFields.feedAds, not JsonFields.adContainers.
     */
    public static boolean adContainers() {
        return JsonFields.feedAds;
    }

    // The client-info builder's names for the members above.
    public static String getDeviceState() {
        return adIds();
    }

    public static boolean useAdvertisingId() {
        return isGuidEnabled();
    }

    /**
     * Inherits reflectBoolean's fallback, so this reports false whenever the reflective call
     * fails.
     */
    public static boolean getTrackingState(Context context) {
        return reflectBoolean(context);
    }

    public static String getDeviceId(Context context) {
        return fetchAdContainers(context);
    }

    public static String getOpenDeviceId(Context context) {
        return lastPosition(context);
    }

    public static String getVendorId(Context context) {
        return feedAds(context);
    }

    /**
     * Returns "" rather than null when the reflective lookup fails.
     */
    public static String getAppScopedId(Context context) {
        return activityPosition(context);
    }
}
