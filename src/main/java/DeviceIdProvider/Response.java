/*
 * Carries the status code, the status message (which HttpCall turns from null into an empty
 * string) and the body of one finished call.
 */
package DeviceIdProvider;

/** An HTTP response: status code, status message and body. */
public class Response {
    private final int code;
    private final String message;
    private final ResponseBody body;

    Response(int code, String message, ResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String message() {
        return message;
    }

    public ResponseBody body() {
        return body;
    }
}
