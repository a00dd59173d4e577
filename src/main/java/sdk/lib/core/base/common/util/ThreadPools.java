/*
 * Exposes AdExecutors.EXECUTOR under a second name, so SDK code can submit work without referring
 * to the loader package. The class cannot be instantiated.
 */
package sdk.lib.core.base.common.util;

import java.util.concurrent.ExecutorService;

import app.ads.sdk.core.loader.util.AdExecutors;

// The SDK's shared background pool.
public final class ThreadPools {
    public static final ExecutorService EXECUTOR = AdExecutors.EXECUTOR;

    private ThreadPools() {
    }
}
