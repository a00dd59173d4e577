// Stand-in for the outside pay service (a sign-in/billing/platform service that is not rebuilt): keeps the callback, never calls it.
package com.pay;

public final class PayService {
    public static Callback callback;

    private PayService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
