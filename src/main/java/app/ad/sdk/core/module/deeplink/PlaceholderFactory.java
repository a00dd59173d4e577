package app.ad.sdk.core.module.deeplink;

public class PlaceholderFactory {

    public static Placeholder create() {
        return new AdEvent2();
    }
}
