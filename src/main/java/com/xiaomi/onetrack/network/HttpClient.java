/*
 * Sends HTTP requests over HttpURLConnection with fixed connect and read timeouts, and returns
 * response bodies as strings while logging each outcome. The raw-bytes post sets its own headers
 * and writes the body directly. The headers include an id from SecretKeyManager, a timestamp, the
 * network type and an app header value. The map-based post and get overloads all go through
 * request. request turns the map into an encoded query with buildQuery, can append a signature
 * from signParams, and puts the query either in the URL or in the body depending on the method
 * string. followRedirects probes a URL and follows 3xx responses by hand.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.crypto.SecretKeyManager;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class HttpClient {
    /**
     * Log tag passed to every Logger2 call in this class.
     */
    private static String TAG = HexDecryptUtils.decrypt(new byte[]{}, 27);
    /**
     * Both timeouts are in milliseconds (10 s to connect, 15 s to read) and are applied to every
     * connection this class opens.
     */
    public static final int TIMEOUT_CONNECT = 10000;
    public static final int TIMEOUT_READ = 15000;
    /**
     * With a cap of 3, followRedirects sends the first request plus three redirected ones, then
     * returns true on the next pass without sending another.
     */
    private static final int MAX_REDIRECTS = 3;

    /**
     * Holds only static methods, so instances are never needed.
     */
    private HttpClient() {
    }

    /**
     * Posts raw bytes to the given url and returns the response body, or null on an I/O error.
     */
    public static String post(String url, byte[] postData) throws IOException {
        // These are declared outside the try so the finally block can close whatever was opened;
        // any that were not reached stay null.
        OutputStream outputStr = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 92)
                    + url + Base64DecryptUtils.decrypt(new byte[]{}, 42) + postData.length);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_CONNECT);
            conn.setReadTimeout(TIMEOUT_READ);
            conn.setDoOutput(true);
            conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 166));
            // headers
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 64),
                    Base64DecryptUtils.decrypt(new byte[]{}, 75));
            // Index 1 of the ids array is sent as a header and logged below. An array shorter than
            // two throws ArrayIndexOutOfBoundsException, which the IOException catch does not
            // handle.
            String ui = SecretKeyManager.getInstance().getIds()[1];
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 136), ui);
            // Epoch milliseconds taken at the moment the request is built.
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 245), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 178),
                    NetworkUtils.getNetType(AppContext.getContext()).toString());
            conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 169), AppContext.getHeaderValue());
            conn.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                    HexDecryptUtils.decrypt(new byte[]{}, 34));
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 59) + ui);
            // All request properties must be set before this point, because getOutputStream
            // connects and HttpURLConnection rejects header changes after connecting.
            outputStr = conn.getOutputStream();
            outputStr.write(postData, 0, postData.length);
            outputStr.flush();
            // getResponseCode sends the request and waits for the status, which is used only for
            // logging. For status 400 and above, getInputStream throws, so the catch runs and null
            // is returned instead of an error body.
            int httpCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] result = StreamUtils.toByteArray(is);
            Logger2.debug(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 29), url, httpCode));
            return new String(result, Base64DecryptUtils.decrypt(new byte[]{}, 100));
        } catch (IOException e2) {
            // I/O failures are logged with the url and message and swallowed, so callers see null
            // rather than an exception.
            Logger2.error(HttpClient.TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 154), url, e2.getMessage()));
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(outputStr);
            StreamUtils.closeQuietly(conn);
        }
        return null;
    }

    /**
     * Signs the query by default.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        return post(url, params, true);
    }

    public static String post(String url, Map<String, String> params, boolean sign) throws IOException {
        // Unlike the raw-bytes post, this path adds none of the custom headers.
        return request(HexDecryptUtils.decrypt(new byte[]{}, 177), url, params, sign);
    }

    /**
     * Returns true for an empty URL, for any final status that is neither 3xx nor 5xx, when the
     * redirect cap is hit, or for a ProtocolException whose message matches a fixed text. Returns
     * false for 5xx and for other exceptions.
     */
    public static boolean followRedirects(String theURL) {
        if (TextUtils.isEmpty(theURL)) {
            Logger2.debug(HttpClient.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 250));
            return true;
        }
        HttpURLConnection conn = null;
        int redirectCount = 0;
        int statusCode = 0;
        try {
            // redirects are followed by hand, at most MAX_REDIRECTS times
            while (true) {
                if (redirectCount >= MAX_REDIRECTS) {
                    Logger2.debug(HttpClient.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 206));
                    return true;
                }
                // On the first pass statusCode is 0, so conn is not yet read. After a 3xx, the
                // next URL comes from a header of the previous response.
                if (statusCode / 100 == 3) {
                    redirectCount++;
                    theURL = conn.getHeaderField(Base64DecryptUtils.decrypt(new byte[]{}, 74));
                    Logger2.debug(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 115) + theURL);
                }

                conn = (HttpURLConnection) new URL(theURL).openConnection();
                // Automatic following is turned off so that each 3xx returns here and is counted
                // against the cap.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 194));
                conn.setConnectTimeout(TIMEOUT_CONNECT);
                conn.setReadTimeout(TIMEOUT_READ);
                statusCode = conn.getResponseCode();
                Logger2.debug(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 241) + theURL
                        + HexDecryptUtils.decrypt(new byte[]{}, 210) + statusCode);
                // Example: 200 or 404 returns true, 503 returns false, and 302 loops to the next
                // hop.
                if (statusCode / 100 != 5 && statusCode / 100 != 3) {
                    return true;
                }
                if (statusCode / 100 != 3) {
                    return false;
                }
            }
        } catch (ProtocolException e) {
            // Only a ProtocolException whose message contains the fixed text counts as success;
            // any other one falls through to return false.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                Logger2.debug(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 84));
                return true;
            }
        } catch (Exception e) {
            Logger2.error(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 117) + e.getMessage());
        } finally {
            try {
                // Closes the connection opened on the latest hop.
                StreamUtils.closeQuietly(conn);
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * With null params no query is built, so the URL is requested exactly as given and unsigned.
     */
    public static String get(String url) throws IOException {
        return get(url, null, false);
    }

    /**
     * Signs the query by default.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
        return request(Base64DecryptUtils.decrypt(new byte[]{}, 113), url, params, sign);
    }


    /**
     * Returns the decoded response body, or null after any exception. When params is null,
     * encodedData stays null, so no query is added to the URL and no body is written.
     */
    private static String request(String method, String url, Map<String, String> params, boolean sign) {
        OutputStream outputStr = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        String data = null;
        try {
            String encodedData = params == null ? null : buildQuery(params, sign);
            String reqUrl = url;
            // Example: url "u" with encoded data "a=1" becomes "u", then the fixed separator, then
            // "a=1".
            if (Base64DecryptUtils.decrypt(new byte[]{}, 145).equals(method) && encodedData != null) {
                reqUrl = url + HexDecryptUtils.decrypt(new byte[]{}, 21) + encodedData;
            }

            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT_CONNECT);
            conn.setReadTimeout(TIMEOUT_READ);
            // The request method, and whether the encoded query is sent as the body, are both
            // chosen by comparing method against fixed strings. The body branch also requires
            // non-null encodedData.
            if (Base64DecryptUtils.decrypt(new byte[]{}, 113).equals(method)) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 70));
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 88).equals(method) && encodedData != null) {
                conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 10));
                conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 119),
                        HexDecryptUtils.decrypt(new byte[]{}, 119));
                conn.setDoOutput(true);
                // The body bytes are written only after the properties and setDoOutput, because
                // getOutputStream connects.
                byte[] mydata = encodedData.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 133));
                outputStr = conn.getOutputStream();
                outputStr.write(mydata, 0, mydata.length);
                outputStr.flush();
            }
            // As in post, an error status makes getInputStream throw, so data stays null.
            int httpCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] result = StreamUtils.toByteArray(is);
            Logger2.debug(HttpClient.TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 185), url, httpCode));
            data = new String(result, HexDecryptUtils.decrypt(new byte[]{}, 194));
        } catch (Exception e2) {
            Logger2.error(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 234), e2);
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(outputStr);
            StreamUtils.closeQuietly(conn);
        }
        return data;
    }

    /**
     * Entries with an empty or null key are skipped. A null value is replaced by a fixed string
     * before encoding. The pair separator is added only when the builder already has content, so
     * the first pair has none.
     */
    private static String buildQuery(Map<String, String> params, boolean setSign) {
        StringBuilder builder = new StringBuilder();

        try {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (builder.length() > 0) {
                        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 184));
                    }
                    builder.append(URLEncoder.encode(entry.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 49)));
                    builder.append(HexDecryptUtils.decrypt(new byte[]{}, 185));
                    // Both the key and the value are URL-encoded with a named charset, so reserved
                    // characters cannot break the pair structure.
                    builder.append(URLEncoder.encode(entry.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 91) :
                            entry.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 234)));
                }
            }

            // The signature is always appended last and is computed over the whole params map, not
            // over the encoded string. Example: {a:"1"} yields the a pair, a separator, then the
            // signature pair.
            if (setSign) {
                String sign = signParams(params);
                if (builder.length() > 0) {
                    builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                }

                builder.append(URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 57),
                        HexDecryptUtils.decrypt(new byte[]{}, 152)));
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 233));
                builder.append(URLEncoder.encode(sign, HexDecryptUtils.decrypt(new byte[]{}, 154)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(HttpClient.TAG, HexDecryptUtils.decrypt(new byte[]{}, 154));
        }

        return builder.toString();
    }

    /**
     * Keys are sorted in natural String order, so the signature does not depend on map iteration
     * order. Each non-empty key is concatenated with its value, with no separators, and a fixed
     * suffix is added before hashing with DigestUtils.primaryHexText. Example: {b:"2", a:"1"}
     * hashes "a1b2" plus the suffix. A null value is appended as "null", and null params hash only
     * the suffix.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            ArrayList<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                builder.append(key);
                builder.append(params.get(key));
            }
        }
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 171));
        return DigestUtils.primaryHexText(builder.toString());
    }

    final private static String STRING_CONST_I = HexDecryptUtils.decrypt(new byte[]{}, 58);
    final private static String STRING_CONST_J = Base64DecryptUtils.decrypt(new byte[]{}, 28);
    final private static String STRING_CONST_K = HexDecryptUtils.decrypt(new byte[]{}, 254);
    final private static String STRING_CONST_L = Base64DecryptUtils.decrypt(new byte[]{}, 82);
    final private static String STRING_CONST_M = HexDecryptUtils.decrypt(new byte[]{}, 154);
    final private static String STRING_CONST_N = Base64DecryptUtils.decrypt(new byte[]{}, 21);
    final public static String STRING_CONST_C = Base64DecryptUtils.decrypt(new byte[]{}, 218);
    final public static String STRING_CONST_D = HexDecryptUtils.decrypt(new byte[]{}, 45);
    final public static String STRING_CONST_E = HexDecryptUtils.decrypt(new byte[]{}, 132);
    final public static String STRING_CONST_F = HexDecryptUtils.decrypt(new byte[]{}, 122);
    final public static String STRING_CONST_G = Base64DecryptUtils.decrypt(new byte[]{}, 122);
}
