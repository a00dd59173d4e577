/*
 * Replaces one query parameter of a URL; all other parameters keep their values.
 */
package adsdk.core.internal.base.common.utils.app;

import android.net.Uri;

public final class UrlUtils {

    // the url with the query parameter set to the value
    public static String buildUrl(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // Clearing the query and adding the other parameters back keeps repeated values; for
        // example a?x=1&k=2&x=3 with k=9 gives a?x=1&x=3&k=9.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }
}
