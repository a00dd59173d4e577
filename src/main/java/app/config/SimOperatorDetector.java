/*
 * Sorts the device's SIM into one of three carrier codes by comparing the SIM operator value, or
 * failing that the SIM serial number, against strings produced by the decrypt helpers. Everything
 * happens in one static call with no shared state, and every comparison string is decrypted afresh
 * on each call.
 */
package app.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class SimOperatorDetector {

    // Returns a carrier code (1-3) from the SIM operator prefix or, when no operator is
    // reported, from the first six digits of the SIM serial number; 0 if none matches.
    public static int getCarrierType(Context context) {
        String simSerialNumber;
        // The system service name is itself produced by a decrypt call rather than written out.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 13));
        String simOperator = telephonyManager.getSimOperator();
        // A non-null operator that matches no prefix skips the serial check and falls through to
        // return 0.
        if (simOperator != null) {
            // The groups are tested in order, so an operator matching prefixes in several groups
            // gets the lowest code.
            if (simOperator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 136)) || simOperator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 125)) || simOperator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                return 1;
            }
            if (simOperator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 32)) || simOperator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 66)) || simOperator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                return 2;
            }
            if (simOperator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 115)) || simOperator.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 153)) || simOperator.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                return 3;
            }
        } else {
            simSerialNumber = telephonyManager.getSimSerialNumber();
            // The trimmed serial must be longer than six characters, so a serial of exactly six
            // yields 0.
            if (simSerialNumber != null && simSerialNumber.trim().length() > 6) {
                String substring = simSerialNumber.trim().substring(0, 6);
                if (substring.equals(Base64DecryptUtils.decrypt(new byte[]{}, 201))) {
                    return 1;
                }
                if (substring.equals(Base64DecryptUtils.decrypt(new byte[]{}, 51))) {
                    return 2;
                }
                if (substring.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    return 3;
                }
            }
        }
        return 0;
    }
}
