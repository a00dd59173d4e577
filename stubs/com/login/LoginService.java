// Stand-in for the outside login service (a sign-in/billing/platform service that is not rebuilt): keeps the callback, never calls it.
package com.login;

public final class LoginService {
    public static Callback callback;

    private LoginService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
        callback = cb;
    }
}
