/*
 * Reflectively calls a public static method that takes a Context, logs the string it returns at
 * debug level and returns it, or null if the lookup, call or cast fails.
 */
package app.ad.mimo.sdk.track.report;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class DigestUtil {

    public static String adIds(Context context) {
        Class<?> aClass = null;
        String string = null;
        try {
            aClass = Class.forName(Base64DecryptUtils.decrypt(new byte[] {}, 234));
            // getMethod also finds inherited public methods, and the null receiver on invoke
            // requires the method to be static.
            final Method declaredMethod =
                    aClass.getMethod(
                            Base64DecryptUtils.decrypt(new byte[] {}, 192),
                            Context.class);

            // A non-String result throws ClassCastException, which the outer catch swallows,
            // leaving null.
            string = (String) declaredMethod.invoke(null, context);
            try {
                AdLogger.debugMessage(
                        Base64DecryptUtils.decrypt(new byte[] {}, 157),
                        HexDecryptUtils.decrypt(new byte[] {}, 193) + string);
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
        return string;
    }
}
