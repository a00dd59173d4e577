package app.session.store.ads.ads;

public final class AdDefaults {
    // Tag used until the server has sent one
    public static String defaultTag = "";

    private AdDefaults() {
    }
}
