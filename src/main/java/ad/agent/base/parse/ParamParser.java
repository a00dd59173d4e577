/*
 * Used by AdSourceParams.load. Returns a new mutable map on every call, an empty one for null or
 * empty input, and never null.
 */
package ad.agent.base.parse;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

// Splits "k1=v1&k2=v2" (an optional leading "?" or url is allowed) into a map; values are url-decoded.
public final class ParamParser {

    public static HashMap<String, String> toMap(String value) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(value)) {
            return map;
        }
        // Only the text after the first '?' is parsed. Example: "a?x=1&y" gives x→"1" and y→"".
        String query = value.contains("?") ? value.substring(value.indexOf('?') + 1) : value;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String val = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated key keeps its last value; a pair without '=' maps its key to "".
            map.put(Uri.decode(key), Uri.decode(val));
        }
        return map;
    }
}
