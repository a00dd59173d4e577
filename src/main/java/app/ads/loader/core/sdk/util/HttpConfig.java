package app.ads.loader.core.sdk.util;

public final class HttpConfig {
    // base network timeout in milliseconds
    public static final int BASE_TIMEOUT = 10000;
}
