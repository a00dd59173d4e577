package app.config.channel;

public final class DeviceStatus {
    // Prefix of the alternative meta-data key for a channel value
    public static final String KEY_PREFIX = "channel_";

    private DeviceStatus() {
    }
}
