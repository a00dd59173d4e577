// Stand-in for the outside push service (not rebuilt): takes the callback, never calls it.
package com.push;

public final class PushService {
    private PushService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
    }
}
