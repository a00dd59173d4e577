/*
 * Finishes the connect handshake with the bound game-center service on a background thread. It
 * reads the service version code into MiAppInfo, then calls ConnServiceNew with the app info and
 * client token held by the SDKConnection. A result of 0 registers the callback and stores the
 * service on the SDKConnection. Any other result is reported to the connection as rejected, failed
 * or a specific ErrorInfo. Whatever happens, the finally block releases the connect latch and
 * starts failure handling for any result other than 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * Built by SDKServiceConnection.onServiceConnected with the binder already wrapped, and run on the
 * io executor.
 */
public class ConnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IGameCenterSDK sdk;
    public final SDKServiceConnection serviceConnection;

    public ConnectTask(SDKServiceConnection SDKServiceConnection, IGameCenterSDK sdk) {
        this.serviceConnection = SDKServiceConnection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        // When the PatchProxy result flag is set, the rest of the body is skipped, so no latch is
        // released here.
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], Void.TYPE).a) {
            return;
        }
        // Starts at -1 so an exception before ConnServiceNew returns still counts as a failure in
        // the finally block. For example, if getServiceVersionCode throws, the latch is released
        // and handleConnectFailure runs.
        int connResult = -1;
        try {
            MiAppInfo.sServiceVerCode = SDKConnection.getServiceVersionCode(SDKConnection.getContext(serviceConnection.connection), AppInfoHelper.packageName);
            connResult = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.connection), SDKConnection.getClientToken(serviceConnection.connection));
            if (connResult == 0) {
                // The callback is registered before setService publishes the service, and the same
                // client token is used as for the connect call.
                sdk.registCallback(SDKConnection.getCallback(serviceConnection.connection), SDKConnection.getClientToken(serviceConnection.connection));
                SDKConnection.setService(serviceConnection.connection, sdk);
            } else if (connResult == 2) {
                ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                if (errorInfo == null) {
                    serviceConnection.connection.onConnectRejected();
                } else {
                    serviceConnection.connection.onConnectError(errorInfo);
                }
            } else {
                ErrorInfo errorInfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                if (errorInfo == null) {
                    serviceConnection.connection.onConnectFailed();
                } else {
                    serviceConnection.connection.onConnectError(errorInfo);
                }
            }
            Log.i(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 254) + connResult);
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 81), Logger.getStackTraceString(e));
        } finally {
            // Counting down in finally releases any thread waiting on the latch on success,
            // failure and exception alike. The null check covers a connection that has no latch.
            if (SDKConnection.getConnectLatch(serviceConnection.connection) != null) {
                SDKConnection.getConnectLatch(serviceConnection.connection).countDown();
            }
            // Only a result of exactly 0 skips this, so -1 from an exception, 2 and every other
            // code all reach handleConnectFailure.
            if (connResult != 0) {
                SDKConnection.handleConnectFailure(serviceConnection.connection);
            }
        }
    }
}
