package app.ads.loader.core.sdk.cache.http;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AppContextHolder extends Pair<String, String> {

    public AppContextHolder(String l, String r) {
        super(l, r);
        if (l == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 105));
        if (r == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 203));
    }

    public String adIds() {
        return first;
    }

    public String activityPosition() {
        return second;
    }
}
