// Stand-in for the outside pay service (not rebuilt): takes the callback, never calls it.
package com.pay;

public final class PayService {
    private PayService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
    }
}
