/*
 * Log tag shared by the NTP client's messages.
 */
package app.config.channel;

public final class LogConfig {
    public static final String TAG = "SntpClient";

    private LogConfig() {
    }
}
