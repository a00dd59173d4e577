package app.config.channel;

public final class AdCache {
    public static String encode(String val) {
        return AdEvent2.encode(val.getBytes());
    }

    public static String decode(String val) {
        byte[] b = AdEvent2.decode(val);
        return null != b ? new String(b) : "";
    }
}
