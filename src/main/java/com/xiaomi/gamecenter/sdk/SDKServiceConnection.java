/*
 * Receives the binding callbacks for the game-center service and passes the outcome to the
 * SDKConnection it was built with. On connect, it cancels the bind timeout except on one ROM,
 * wraps the binder as IGameCenterSDK and hands the handshake to a ConnectTask on the io executor,
 * so the callback returns at once. On disconnect, it cancels the timeout and clears the stored
 * service, so later lookups see null.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

public class SDKServiceConnection implements ServiceConnection {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SDKConnection connection;

    public SDKServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // When the PatchProxy result flag is set, neither the timeout cancel nor the ConnectTask
        // happens.
        if (PatchProxy.a(new Object[]{name, service}, this, changeQuickRedirect, false, 289, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).a) {
            return;
        }
        Logger.i(Base64DecryptUtils.decrypt(new byte[]{},72), HexDecryptUtils.decrypt(new byte[]{},41));
        OSUtils.ROM rom = OSUtils.getRom();
        // On the ROM whose name matches, the bind timeout stays armed here and is not cancelled by
        // this callback.
        if (!HexDecryptUtils.decrypt(new byte[]{},57).equalsIgnoreCase(rom.name())) {
            connection.cancelBindTimeout();
        }
        IGameCenterSDK sdk = IGameCenterSDK.Stub.asInterface(service);
        // The ConnectTask receives this object rather than the SDKConnection and reaches the
        // connection through its connection field.
        AppExecutors.getInstance().ioExecutor().execute(new ConnectTask(this, sdk));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.a(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class}, Void.TYPE).a) {
            return;
        }
        // The timeout is cancelled here without a ROM check, unlike in onServiceConnected.
        connection.cancelBindTimeout();
        // Setting the service to null means code reading SDKConnection.getService gets null until
        // a new connect succeeds.
        SDKConnection.setService(this.connection, null);
        Logger.i(Base64DecryptUtils.decrypt(new byte[]{},141), HexDecryptUtils.decrypt(new byte[]{},136));
    }
}
