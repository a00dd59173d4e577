/*
 * Builds and edits URL query text. buildQuery joins URL-encoded key/value pairs into one string.
 * replaceParams and replaceParam rewrite the value of a named key inside a command string using a
 * regex replacement. hasAnyQueryParam parses a URL and reports whether any of the given query
 * names appear in it. The methods share no state and can be called in any order.
 */
package app.ad.mimo.sdk.track.report.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ad.mimo.sdk.track.common.model.KeyValuePair;
import app.ad.mimo.sdk.track.report.AdLogger;

public class UrlUtils {
    public static String buildQuery(List<KeyValuePair> params) {
        StringBuffer buffer = new StringBuffer();
        if (params != null) {
            Iterator<KeyValuePair> it = params.iterator();
            StringBuffer stringBuffer = buffer;
            while (it.hasNext()) {
                KeyValuePair param = it.next();
                try {
                    // Pairs with a null value are left out entirely instead of being written with
                    // an empty value.
                    if (param.getValue() != null) {
                        // Every pair is written as the encoded key, a separator, the encoded value
                        // and a trailing separator; the last trailing separator is trimmed after
                        // the loop.
                        stringBuffer.append(URLEncoder.encode(param.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 227))).append(HexDecryptUtils.decrypt(new byte[]{}, 21)).append(URLEncoder.encode(param.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 49))).append(Base64DecryptUtils.decrypt(new byte[]{}, 178));
                    }
                } catch (Exception ex) {
                    AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 225), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 120)).append(ex.toString()).toString());
                    AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 4)).append(param.toString()).toString());
                    // A single failing pair aborts the whole query with null after both log lines,
                    // rather than skipping that pair.
                    return null;
                }
            }
        }
        // Drop the trailing separator.
        StringBuffer result;
        // A null list, an empty list, or a list whose values are all null gives an empty string.
        if (buffer.length() > 0) {
            result = buffer.deleteCharAt(buffer.length() - 1);
        } else {
            result = buffer;
        }
        return result.toString();
    }

    public static String replaceParams(String cmd, Map<String, String> params) {
        // Entries are applied in the map's iteration order, and each replacement works on the
        // previous output; an empty cmd or map returns cmd unchanged.
        if (!(TextUtils.isEmpty(cmd) || params == null || params.isEmpty())) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param != null) {
                    cmd = replaceParam(cmd, param.getKey(), param.getValue());
                }
            }
        }
        return cmd;
    }

    public static String replaceParam(String cmd, String key, String value) {
        String result = cmd;
        // When cmd or key is empty, cmd comes back untouched; otherwise the result is trimmed even
        // if nothing matches.
        if (!(TextUtils.isEmpty(result) || TextUtils.isEmpty(key))) {
            String trimmedCmd = result.trim();
            String trimmedKey = key.trim();
            if (!(TextUtils.isEmpty(trimmedCmd) || TextUtils.isEmpty(trimmedKey))) {
                // The key becomes part of a regular expression and the value part of the
                // replacement text, so characters special to either are interpreted rather than
                // copied; each match becomes the key, a separator and the value.
                result = trimmedCmd.replaceAll(new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 22)).append(trimmedKey).append(HexDecryptUtils.decrypt(new byte[]{}, 67)).toString(), new StringBuilder().append(trimmedKey).append(Base64DecryptUtils.decrypt(new byte[]{}, 2)).append(value).toString());
            }
        }
        return result;
    }

    public static boolean hasAnyQueryParam(String targetUrl, List<String> queryParamNames) {
        if (!(TextUtils.isEmpty(targetUrl) || queryParamNames == null || queryParamNames.isEmpty())) {
            Uri uri = null;
            try {
                uri = Uri.parse(targetUrl);
            } catch (Exception e) {
            }
            // An unparseable URL simply answers false.
            if (uri == null) {
                return false;
            }
            // On Android this call throws UnsupportedOperationException for opaque,
            // non-hierarchical URIs, and that exception is not caught here.
            Set<String> set = uri.getQueryParameterNames();
            if (!(set == null || set.isEmpty())) {
                // Names are compared exactly, including case, and the first match returns true.
                for (String key : queryParamNames) {
                    if (set.contains(key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
