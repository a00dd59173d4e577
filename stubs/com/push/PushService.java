// Stand-in for the outside push service (a sign-in/billing/platform service that is not rebuilt): keeps the callback, never calls it.
package com.push;

public final class PushService {
    public static Callback callback;

    private PushService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
