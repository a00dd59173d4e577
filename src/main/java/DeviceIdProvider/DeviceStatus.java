package DeviceIdProvider;

/** An HTTP response: status code, status message and body. */
public class DeviceStatus {
    private final int code;
    private final String message;
    private final AdLogger body;

    DeviceStatus(int code, String message, AdLogger body) {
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

    public AdLogger body() {
        return body;
    }
}
