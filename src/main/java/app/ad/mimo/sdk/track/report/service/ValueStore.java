/*
 * Keeps a single string value in a ConfigReader that is created once when the class loads, with
 * setValue writing it and getValue reading it back.
 */
package app.ad.mimo.sdk.track.report.service;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.mimo.sdk.track.report.ConfigReader;

public class ValueStore {
    public static ConfigReader config = new ConfigReader(Base64DecryptUtils.decrypt(new byte[]{}, 253));

    public static void setValue(String value) {
        config.setString(Base64DecryptUtils.decrypt(new byte[]{}, 243), value);
    }

    public static String getValue() {
        // Returns an empty string when nothing is stored under the key.
        return config.getString(HexDecryptUtils.decrypt(new byte[]{}, 182), "");
    }
}
