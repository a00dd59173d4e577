/*
 * A name and value string pair built on android.util.Pair that refuses null on either side, read
 * back through getName and getValue.
 */
package app.ads.loader.core.sdk.cache.http;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class NameValuePair extends Pair<String, String> {

    public NameValuePair(String l, String r) {
        super(l, r);
        // The checks run after the Pair is built, so a constructor call with a null part throws
        // and no pair holding null is ever returned.
        if (l == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        if (r == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 203));
    }

    public String getName() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
