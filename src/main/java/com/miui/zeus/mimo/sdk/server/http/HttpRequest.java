/*
 * Holds a request's URL, method, query parameters and headers, and splits the URL into host and
 * path when constructed. create wraps the constructor, logging failures and returning null.
 * buildUrl adds the parameters as a query string only for GET, and toString renders them the same
 * way without going through ParamUtils. The one-letter methods forward to the named accessors,
 * with b and f returning the header and parameter lists cast to a NameValuePair subtype.
 */
package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.List;

import app.ads.loader.core.sdk.cache.http.NameValuePair;
import mimosdk.core.core.core.core.net.model.RequestParam;
import app.core.module.common.util.LogUtils;
import mimosdk.core.core.core.core.utils.http.ParamUtils;

public class HttpRequest {
    public static final String TAG = "HttpRequest";
    public String host;
    public Method method = Method.GET;
    public List<RequestParam> params = new ArrayList<>();
    public String path;
    public List<RequestParam> headers = new ArrayList<>();
    public String url;

    public enum Method {
        POST,
        GET
    }

    /**
     * A null url makes the constructor throw; that failure is logged here and null is returned, so
     * callers must check the result.
     */
    public static HttpRequest create(String url) {
        try {
            return new HttpRequest(url);
        } catch (Exception e) {
            LogUtils.logError("HttpRequest", "Exception when building http request for " + url, e);
            return null;
        }
    }

    public HttpRequest(String url) {
        this.url = url;
        // Without "://" in the URL, host and path stay null.
        int pathBeginIndex = this.url.indexOf("://");
        if (pathBeginIndex >= 0) {
            String urlPath = this.url.substring(pathBeginIndex + 3, this.url.length());
            int hostEndIndex = urlPath.split("[/?]", 2)[0].length();
            this.host = urlPath.substring(0, hostEndIndex);
            // The path stops before the first '?', so "h.com?x=1" gives an empty path.
            this.path = urlPath.substring(hostEndIndex, urlPath.contains("?") ? urlPath.indexOf("?") : urlPath.length());
        }
    }

    public String buildUrl() {
        if (this.method == HttpRequest.Method.GET) {
            String params = ParamUtils.buildQuery(this.params);
            String originUrl = this.url;
            // No '?' adds '?', a '?' that is not last adds '&', and a trailing '?' adds nothing.
            // For example, "u?x=1" with query "y=2" becomes "u?x=1&y=2".
            if (!originUrl.contains("?")) {
                originUrl = originUrl + "?";
            } else if (!originUrl.endsWith("?")) {
                originUrl = originUrl + "&";
            }
            return originUrl + params;
        }
        return this.url;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void addHeader(String name, String value) {
        this.headers.add(new RequestParam(name, value));
    }

    public List<RequestParam> getHeaders() {
        return this.headers;
    }

    /**
     * Host and path are not recomputed, so they still reflect the URL given to the constructor.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        this.params.add(new RequestParam(key, value));
    }

    public String getHost() {
        return this.host;
    }

    public Method getMethod() {
        return this.method;
    }

    public String getPath() {
        return this.path;
    }

    public List<RequestParam> getParams() {
        return this.params;
    }

    public String getUrl() {
        return this.url;
    }

    public static HttpRequest a(String url) {
        return create(url);
    }

    public String a() {
        return getUrl();
    }

    public void a(Method method) {
        setMethod(method);
    }

    public void a(String name, String value) {
        addHeader(name, value);
    }

    @SuppressWarnings("unchecked")
    public <T extends NameValuePair> List<T> b() {
        // The cast is unchecked, so this is the same live list of RequestParam objects; reading an
        // element as any other T fails only when it is used.
        return (List<T>) (List<?>) getHeaders();
    }

    public void b(String key, String value) {
        addParam(key, value);
    }

    public String c() {
        return getHost();
    }

    public Method d() {
        return getMethod();
    }

    public String e() {
        return getPath();
    }

    @SuppressWarnings("unchecked")
    public <T extends NameValuePair> List<T> f() {
        return (List<T>) (List<?>) getParams();
    }

    @Override
    public String toString() {
        // Pairs are joined as raw name=value text for any method; any exception, such as a null
        // url, falls back to returning the url itself.
        try {
            String paramsString = "";
            // The flag keeps a '&' from being placed before the first pair.
            boolean first = true;
            for (RequestParam param : this.params) {
                if (!first) {
                    paramsString = paramsString + "&";
                } else {
                    first = false;
                }
                paramsString = paramsString + param.getName() + "=" + param.getValue();
            }
            String url2 = this.url;
            if (!url2.contains("?")) {
                url2 = url2 + "?";
            }
            return url2 + paramsString;
        } catch (Exception e) {
            return this.url;
        }
    }
}
