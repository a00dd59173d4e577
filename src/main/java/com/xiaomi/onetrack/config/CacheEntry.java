/*
 * Holds one cached config row in public fields: key, sample rate, expiry time, value and optional
 * JSON extras. toString joins every field between fixed label strings.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class CacheEntry {
    public String key;
    /**
     * Not read from a column of its own: EntryQueryTask derives it from the extras JSON through
     * ConfigCache.percentOf.
     */
    public long sampleRate;
    public long expiresAt;
    public String value;
    public JSONObject extras;

    @Override
    public String toString() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 39) + key + '\'' +
                Base64DecryptUtils.decrypt(new byte[]{}, 74) + sampleRate +
                Base64DecryptUtils.decrypt(new byte[]{}, 177) + expiresAt +
                HexDecryptUtils.decrypt(new byte[]{}, 160) + value + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 252) + extras +
                '\'' +
                '}';
    }
}
