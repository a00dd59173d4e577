// Stand-in for the notice module's request callback.
package com.xiaomi.gamecenter.sdk.notice;

public abstract class RequestListener {
    public abstract void onStart();

    public abstract void onFailed(String message);
}
