// Stand-in for the outside pay SDK's result callback.
package com.xiaomi.hy.dj;

public interface PayResultCallback {
    void onError(int code, String message);

    void onSuccess(String result);
}
