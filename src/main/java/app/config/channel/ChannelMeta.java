package app.config.channel;

public final class ChannelMeta {
    // Prefix of the alternative meta-data key for a channel value
    public static final String KEY_PREFIX = "channel_";

    private ChannelMeta() {
    }
}
