/*
 * Each call returns a new IntentDeeplinkOpener, exposed only through the interface.
 */
package app.ad.sdk.core.module.deeplink;

public class DeeplinkOpenerFactory {

    public static DeeplinkOpener create() {
        return new IntentDeeplinkOpener();
    }
}
