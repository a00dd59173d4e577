/*
 * Joins request parameters into a URL query string, with each name and value URL-encoded and pairs
 * separated by '&'. A null or empty list gives an empty string.
 */
package mimosdk.core.core.core.core.utils.http;

import java.net.URLEncoder;
import java.util.List;

import mimosdk.core.core.core.core.net.model.RequestParam;

public final class ParamUtils {

    public static String buildQuery(List<RequestParam> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (RequestParam param : params) {
                // The separator goes before every pair except the first, so the list [a=1, b=x y]
                // gives a=1&b=x+y.
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(param.getName())).append('=').append(URLEncoder.encode(param.getValue()));
            }
        }
        return builder.toString();
    }
}
