/*
 * Sends HttpRequest objects over HttpURLConnection and wraps the outcome in an HttpResponse. A
 * static block first installs a process-wide default HTTPS socket factory. execute opens a
 * connection through openConnection, which sets headers, method, body and timeouts, follows at
 * most one 301 or 302 redirect, and logs the status. It returns a body-less response for any code
 * but 200, or one holding the possibly decompressed stream; any exception ends in a null result.
 */
package app.ads.loader.core.sdk.cache.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.ad.mimo.sdk.track.report.AdLogger;
import app.ads.loader.cache.sdk.net.model.HttpResponse;
import app.ads.loader.cache.sdk.net.model.HttpClient;
import app.ads.loader.core.sdk.util.HttpConfig;
import app.ads.loader.util.io.IoUtils;

public class UrlConnectionClient implements HttpClient {

    /**
     * Three times the base timeout: with BASE_TIMEOUT at 10000 ms this is 30000 ms, applied to
     * both connect and read.
     */
    public static final int TIMEOUT = HttpConfig.BASE_TIMEOUT * 3;

    // Installs a default HTTPS socket factory that sets the enabled protocols on every SSL socket it creates.
    static {
        try {
            // The default applies to every HttpsURLConnection opened afterwards in the process,
            // not only to this client's connections.
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

                public SSLSocketFactory factory;

                {
                    // An SSLContext initialised with three nulls uses the platform's default key
                    // managers, trust managers and random source.
                    SSLContext sslContext = SSLContext.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 253));
                    sslContext.init(null, null, null);
                    factory = sslContext.getSocketFactory();
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return factory.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return factory.getSupportedCipherSuites();
                }

                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    // Each createSocket overload delegates to the wrapped factory and passes the
                    // result through applyProtocols, so every socket it hands out gets the same
                    // protocol setting.
                    Socket socket = factory.createSocket(s, host, port, autoClose);
                    return applyProtocols(socket);
                }

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    Socket socket = factory.createSocket(host, port);
                    return applyProtocols(socket);
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    Socket socket = factory.createSocket(host, port, localHost, localPort);
                    return applyProtocols(socket);
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    Socket socket = factory.createSocket(host, port);
                    return applyProtocols(socket);
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
                    Socket socket = factory.createSocket(address, port, localAddress, localPort);
                    return applyProtocols(socket);
                }

                public final Socket applyProtocols(Socket s) {
                    // Plain sockets and null pass through unchanged; only SSLSocket instances are
                    // adjusted.
                    if (s != null && s instanceof SSLSocket) {
                        ((SSLSocket) s).setEnabledProtocols(new String[]{});
                    }
                    return s;
                }
            });
        } catch (KeyManagementException e) {
            // If the context cannot be created or initialised, the default factory stays as it was
            // and requests still go ahead.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL is passed apart from the request so the redirect can reuse the same headers, method
     * and body. Headers and method are set before writeBody, because getting the output stream
     * starts the request and later changes are refused.
     */
    public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        List<NameValuePair> headers = request.b();
        if (headers != null) {
            for (NameValuePair header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }
        // Only a request whose d() equals Method.GET gets the first method string; every other
        // value gets the second.
        connection.setRequestMethod(
                request.d() == HttpRequest.Method.GET ?
                        Base64DecryptUtils.decrypt(new byte[]{}, 177) :
                        HexDecryptUtils.decrypt(new byte[]{}, 113));

        // A body is written only for POST, so a method other than GET or POST gets the second
        // method string but no body.
        if (request.d() == HttpRequest.Method.POST) {
            writeBody(connection, request);
        }

        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);

        connection.connect();
        return connection;
    }

    @Override
    public HttpResponse execute(HttpRequest request) {
        return execute(request, TIMEOUT);
    }

    /**
     * Returns null rather than an error response when any step throws, such as a malformed URL, a
     * timeout or a failed redirect, so callers must check for null.
     */
    public HttpResponse execute(HttpRequest request, int timeout) {
        try {
            HttpURLConnection conn = openConnection(request.a(), request, timeout);

            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();

            // Follows a single redirect to the location given by the server.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_MOVED_PERM) {
                // The header is read before disconnect. If it is absent, newUrl is null, the
                // second openConnection throws, and the catch below turns that into a null result.
                String newUrl = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 241));
                conn.disconnect();

                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 171),
                        Base64DecryptUtils.decrypt(new byte[]{}, 149)
                                + code
                                + HexDecryptUtils.decrypt(new byte[]{}, 168)
                                + message
                                + Base64DecryptUtils.decrypt(new byte[]{}, 99)
                                + newUrl
                                + HexDecryptUtils.decrypt(new byte[]{}, 11)
                );

                // Only one hop is followed: if this second response is again 301 or 302, it falls
                // through as a non-200 code and is returned without a body.
                conn = openConnection(newUrl, request, timeout);
                code = conn.getResponseCode();
                message = conn.getResponseMessage();
            }

            if (TextUtils.isEmpty(message)) {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 228),
                        new StringBuilder()
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 237))
                                .append(code)
                                .toString()
                );
            } else {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 86),
                        new StringBuilder()
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 187))
                                .append(code)
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 105))
                                .append(message)
                                .toString()
                );
            }

            // Any code but 200, including other 2xx codes, yields a response with length 0 and a
            // null stream.
            if (code != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(code, message, 0L, null);
            }

            InputStream inputStream = conn.getInputStream();
            // A missing encoding header keeps the raw stream; lower-casing happens only after this
            // check, so it never runs on null.
            if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                String encoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(encoding) && encoding.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 218)) >= 0) {
                    // GZIPInputStream reads the gzip header when constructed, so a body that is
                    // not valid gzip throws here and execute returns null.
                    inputStream = new GZIPInputStream(conn.getInputStream());
                }
            }
            // The length is the header's value, -1 when unknown, and for a gzip body it is the
            // compressed size. The connection stays open for the caller to read and close the
            // stream.
            return new HttpResponse(code, message, conn.getContentLength(), inputStream);
        } catch (Exception e) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 79), e);
        }

        return null;
    }

    // Writes the request parameters as a URL-encoded form body.
    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter writer = null;
        // Exceptions while building or writing the body are swallowed, so openConnection goes on
        // to set timeouts and connect, and any error surfaces later through the response.
        try {
            // setDoOutput must come before getOutputStream, which otherwise refuses to give a
            // stream.
            connection.setDoOutput(true);

            List<NameValuePair> params = request.f();
            // With no parameters nothing is written and the POST is sent with an empty body.
            if (params != null && params.size() > 0) {
                StringBuilder builder = new StringBuilder();
                NameValuePair param;
                for (int i = 0; i < params.size(); i++) {
                    param = params.get(i);
                    // Pairs with an empty name or an empty value are dropped entirely, so a
                    // parameter cannot be sent with an empty value.
                    if (param != null
                            && !TextUtils.isEmpty(param.getName())
                            && !TextUtils.isEmpty(param.getValue())) {
                        // Each kept pair is appended as encoded name, a separator, encoded value,
                        // then a trailing separator, so the text always ends in one extra
                        // character when anything was kept.
                        builder
                                .append(URLEncoder.encode(param.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 139)))
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 34))
                                .append(URLEncoder.encode(param.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 51)))
                                .append(Base64DecryptUtils.decrypt(new byte[]{}, 229));
                    }
                }
                // Drops the trailing separator.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(builder.toString());
                writer.flush();
            }
        } catch (Exception ignore) {
        } finally {
            // Closing the writer also closes the connection's output stream, which ends the
            // request body; this happens whether or not writing succeeded.
            IoUtils.closeQuietly(writer);
        }
    }

}
