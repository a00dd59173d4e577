// Stand-in for the real-name service: nobody is verified here; it always calls back, on a thread of its own.
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

public final class VerifyID {
    public interface VerifyCallback {
        void onResult(int code, boolean verified);
    }

    public static final int NOT_VERIFIED = 407;

    private VerifyID() {
    }

    public static void verify(Context context, String token, int scene, VerifyCallback callback) {
        new Thread(() -> callback.onResult(NOT_VERIFIED, false), "verify-id").start();
    }
}
