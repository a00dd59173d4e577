package app.ad.base.core.net;

/**
 * The answer to an HTTP request.
 */
public class HttpResult {
    private final int code;
    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    /** The response body, or null when the request failed. */
    public String getBody() {
        return body;
    }
}
