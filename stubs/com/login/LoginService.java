// Stand-in for the outside login service (not rebuilt): takes the callback, never calls it.
package com.login;

public final class LoginService {
    private LoginService() {
    }

    public interface Callback {
    }

    public static void setCallback(Callback cb) {
    }
}
