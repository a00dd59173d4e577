/*
 * Builds a request signature. The text digested is a prefix, the server address and path, the
 * parameters with non-empty keys sorted by key and URL-encoded, and finally a separator and the
 * secret key; JsonUtils.digest produces the result.
 */
package app.ad.mimo.sdk.track.report.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.mimo.sdk.track.common.model.KeyValuePair;
import app.ad.mimo.sdk.track.report.JsonUtils;

public final class RequestSigner {
    // Digests the request line plus the key-sorted, URL-encoded parameters and the secret.
    public static String buildSignature(String serverAddMic, String path, List<KeyValuePair> keyValuePairs, String secretKey) {
        StringBuilder sb = new StringBuilder();
        StringBuilder params = new StringBuilder();
        // With a null list the request line is skipped as well, so only the separator and the
        // secret key are digested.
        if (keyValuePairs != null) {
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 214)).append(HexDecryptUtils.decrypt(new byte[]{}, 124));
            sb.append(serverAddMic).append(HexDecryptUtils.decrypt(new byte[]{}, 139)).append(path).append(HexDecryptUtils.decrypt(new byte[]{}, 54));
            Map<String, KeyValuePair> map = new HashMap<>();
            List<String> keys = new ArrayList<>();
            for (KeyValuePair param : keyValuePairs) {
                if (!(param == null || TextUtils.isEmpty(param.getKey()))) {
                    String key = param.getKey();
                    // For a duplicate key the last pair wins, and the key is listed once. For
                    // example, pairs (b,1), (a,2), (b,3) give keys [a, b] with values 2 and 3.
                    if (!map.containsKey(key)) {
                        keys.add(key);
                    }
                    map.put(key, param);
                }
            }
            // Collections.sort orders by String.compareTo on UTF-16 code units, so "Z" sorts
            // before "a".
            Collections.sort(keys);
            for (String key2 : keys) {
                if (params.length() > 0) {
                    params.append(HexDecryptUtils.decrypt(new byte[]{}, 51));
                }
                // URLEncoder.encode(String) uses the platform default charset and turns spaces
                // into '+'. Both key and value are encoded before they are joined.
                params.append(URLEncoder.encode(key2)).append(Base64DecryptUtils.decrypt(new byte[]{}, 107)).append(URLEncoder.encode(map.get(key2).getValue()));
            }
        }
        // The separator and the secret are appended even when no parameter survived, so an empty
        // list still produces a keyed digest.
        sb.append(params.append(HexDecryptUtils.decrypt(new byte[]{}, 223)).append(secretKey).toString());
        return JsonUtils.digest(sb.toString());
    }
}
