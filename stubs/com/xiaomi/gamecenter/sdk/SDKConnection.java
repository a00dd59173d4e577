// Stand-in for the connection to the game-center app's service: nothing to bind here, so every connect fails
// (-1, "not logged in"/"unpaid" upstream) and the callback hears onConnectFailed; a service set by setService is used.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.concurrent.CountDownLatch;

public class SDKConnection {
    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    private static final SDKConnection instance = new SDKConnection();
    private volatile IGameCenterSDK service;
    private volatile Callback callback;
    private Context context;
    private MiAppInfo appInfo;
    private final CountDownLatch connectLatch = new CountDownLatch(0);

    public static SDKConnection getInstance() {
        return instance;
    }

    public void init(Context context, MiAppInfo appInfo, Callback callback) {
        this.context = context.getApplicationContext();
        this.appInfo = appInfo;
        this.callback = callback;
    }

    public static int connectService() {
        if (instance.service != null) {
            return 0;
        }
        handleConnectFailure(instance);
        return -1;
    }

    public static int getConnectionState() {
        return instance.service != null ? 0 : -1;
    }

    public static IGameCenterSDK getService() {
        return instance.service;
    }

    public static int getServiceVersionCode(Context context, String packageName) {
        return AppInfoHelper.getPackageVersionCode(context, packageName);
    }

    public static Context getContext(SDKConnection c) {
        return c.context;
    }

    public static MiAppInfo getAppInfo(SDKConnection c) {
        return c.appInfo;
    }

    public static String getClientToken(SDKConnection c) {
        return c.context == null ? null : c.context.getPackageName();
    }

    public static Object getCallback(SDKConnection c) {
        return c.callback;
    }

    public static void setService(SDKConnection c, IGameCenterSDK sdk) {
        c.service = sdk;
        if (sdk != null && c.callback != null) {
            c.callback.connected(sdk);
        }
    }

    public static CountDownLatch getConnectLatch(SDKConnection c) {
        return c.connectLatch;
    }

    public static void handleConnectFailure(SDKConnection c) {
        c.onConnectFailed();
    }

    public void cancelBindTimeout() {
        if (callback != null) {
            callback.onTimeoutCanceled();
        }
    }

    public void onConnectRejected() {
        onConnectFailed();
    }

    public void onConnectError(ErrorInfo errorInfo) {
        onConnectFailed();
    }

    public void onConnectFailed() {
        final Callback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    cb.onConnectFailed();
                } catch (RuntimeException e) {
                    android.util.Log.e("SDKConnection", "connect-failed notice: " + e);
                }
            });
        }
    }

    public void onLoginSuccess() {
    }

    public void onBackground() {
    }

    public void disconnect() {
        service = null;
    }
}
