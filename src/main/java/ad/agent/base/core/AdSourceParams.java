/*
 * Holds the key-value map parsed from a query-style string and answers lookups by key. load must
 * accept a string before getValue can return anything but an empty string. primaryValue and
 * secondaryValue are lookups with fixed keys returned by HexDecryptUtils.decrypt.
 */
package ad.agent.base.core;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ad.agent.base.parse.ParamParser;

public class AdSourceParams {
    public HashMap<String, String> values
            = null;

    public String primaryValue() {
        return getValue(HexDecryptUtils.decrypt(new byte[]{}, 15));
    }

    public String secondaryValue() {
        return getValue(HexDecryptUtils.decrypt(new byte[]{}, 244));
    }

    /**
     * A missing map and a missing key both give "" and never null, so callers need no null checks.
     */
    public String getValue(String key) {
        String value = values != null
                ? values.get(key)
                : null;
        return value == null
                ? ""
                : value;
    }

    public boolean load(String value) {
        HashMap<String, String> parsed = ParamParser.toMap(value);
        // only accepted when the required key is present
        if (parsed.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
            // A rejected string leaves the previous map in place, so a failed load does not wipe
            // earlier values.
            this.values = parsed;
            return true;
        } else
            return false;
    }


}
