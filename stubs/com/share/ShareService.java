// Stand-in for the outside share service (a sign-in/billing/platform service that is not rebuilt): keeps the callback, never calls it.
package com.share;

public final class ShareService {
    public static Callback callback;

    private ShareService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
