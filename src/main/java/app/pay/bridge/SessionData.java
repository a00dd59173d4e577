/*
 * Mutable holder pairing a token with a timestamp; the fields are public, so the setters are
 * optional.
 */
package app.pay.bridge;

public class SessionData {

    public long timestamp;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
