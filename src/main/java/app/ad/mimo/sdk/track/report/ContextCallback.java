/*
 * Returns a new random id on each call by hashing a random UUID string through JsonUtils.hash.
 */
package app.ad.mimo.sdk.track.report;

import java.util.UUID;

public final class ContextCallback {

    /**
     * @return String
     */
    public static String getId() {
        return randomHash();
    }

    public static String randomHash() {
        return JsonUtils.hash(UUID.randomUUID().toString());
    }
}
