// Stand-in for the game-center app's bound sign-in/billing service (AIDL): no such app on this host, so no binder.
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK {
    int ConnServiceNew(MiAppInfo appInfo, String clientToken) throws RemoteException;

    void registCallback(Object callback, String clientToken) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    LoginResult miLogin(int version, String unused, Bundle bundle) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, int version, String unused) throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    abstract class Stub {
        /** A binder of this process that is the service itself; otherwise none (no remote service here). */
        public static IGameCenterSDK asInterface(IBinder binder) {
            return binder instanceof IGameCenterSDK ? (IGameCenterSDK) binder : null;
        }
    }
}
