/*
 * Responds to app lifecycle events from the watcher by attaching SDK overlays to the visible
 * activity and tearing them down on exit. When an activity comes to the foreground, it attaches
 * the float window and message managers and records the activity in a weak reference on
 * MiCommplatform. If a stored crash notice has status 1, it also starts ForceInterceptActivity
 * over that activity. When the app goes to the background, it dismisses the timeout dialog and
 * notifies the connection and the float window. Text events are ignored.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

public class LifecycleListener implements com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public LifecycleListener(MiCommplatform miCommplatform) {
        this.commplatform = miCommplatform;
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher
    public void onAppExit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], Void.TYPE).isSupported) {
            // Exit releases the shared singletons and clears MiAntiSDK's activity, but it leaves
            // MiCommplatform.foregroundActivity as it is.
            MiAntiSDK.setActivity(null);
            SDKMessageManager.getInstance().release();
            MiFloatManager.getInstance().destroy();
            MiFloatMenuManager.getInstance().release();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher
    public void onActivityForeground(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            MiFloatManager.getInstance().attach(activity);
            MiMsgManager.getInstance().attach(activity);
            // Because the reference is weak, the activity can still be collected after Android
            // destroys it, so readers of foregroundActivity must handle a cleared reference.
            MiCommplatform.foregroundActivity = new WeakReference<>(activity);
            // Three conditions must all hold: the activity's local class name differs from the
            // decoded string, a crash notice exists, and its status is exactly 1. Any other
            // status, or a null notice, lets the activity show normally.
            if (!activity.getLocalClassName().equals(HexDecryptUtils.decrypt(new byte[]{}, 86)) && MiCommplatform.crashNotice != null && MiCommplatform.crashNotice.getStatus() == 1) {
                MiCommplatform.startInterceptActivity(activity, ForceInterceptActivity.class, MiCommplatform.crashNotice);
            }
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher
    public void onTextEvent(String str) {
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher
    public void onBackground(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            TimeoutDialogManager.getInstance().dismissDialog();
            SDKConnection.getInstance().onBackground();
            MiFloatManager.getInstance().onBackground();
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.jar.watcher.LifecycleWatcher
    public void onTextCancel(String str) {
    }
}
