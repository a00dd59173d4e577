// Stand-in for the outside share service (not rebuilt): takes the callback, never calls it.
package com.share;

public final class ShareService {
    private ShareService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
    }
}
