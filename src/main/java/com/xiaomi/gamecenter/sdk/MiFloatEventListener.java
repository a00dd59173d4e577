/*
 * Reacts to float window and message events. When the float is shown, a marquee toast is posted to
 * the main thread. Each received message may replace the marquee, sets or clears the float's red
 * point and updates the menu. Dismiss events resume the float and suppress events pause it. The
 * marqueeSuppressed flag links these steps: onFloatSuppressed sets it, onFloatDismissed clears it,
 * and while it is set incoming marquee text is not shown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MiFloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils;

public class MiFloatEventListener implements MiMsgListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final MiCommplatform commplatform;
    /**
     * True from onFloatSuppressed until the next onFloatDismissed. Only onMsgReceived reads it.
     */
    private boolean marqueeSuppressed;

    public MiFloatEventListener(MiCommplatform commplatform, Context context) {
        this.commplatform = commplatform;
        this.context = context;
        this.marqueeSuppressed = false;
    }

    @Override
    public void onFloatShown() {
        // Hands the call over to a hot-fix patch when one is installed
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 106));
        // Going through MainHandler makes the toast run on that handler's thread, whatever thread
        // this callback arrives on.
        MiCommplatform.MainHandler.post(new MarqueeToastTask(this));
    }

    @Override
    public void onMsgReceived(MiMsgEntity miMsgEntity) {
        if (PatchProxy.proxy(new Object[]{miMsgEntity}, this, changeQuickRedirect, false, 184, new Class[]{MiMsgEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 76) + miMsgEntity);
        // The null check comes after the log line, so a null message is still logged and then
        // ignored.
        if (miMsgEntity == null) {
            return;
        }
        try {
            // The current marquee is cleared before the new text is shown, so the new text
            // replaces it. A message with no marquee text leaves the current marquee in place.
            if (miMsgEntity.getMarqueeMsg() != null && !this.marqueeSuppressed) {
                MiMsgManager.getInstance().clearMarquee();
                MiMsgManager.getInstance().showMarquee(miMsgEntity.getMarqueeMsg());
            }
            // The red point follows each message's flag, so a message with the flag off hides a
            // point that an earlier message showed.
            if (miMsgEntity.isMifloatPoint()) {
                MiFloatManager.getInstance().showRedPoint();
            } else {
                MiFloatManager.getInstance().hideRedPoint();
            }
            MiFloatMenuManager.getInstance().updateMessage(miMsgEntity);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 90) + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 105));
        try {
            // The flag is cleared first, so marquees can show again even if resuming the float
            // throws.
            this.marqueeSuppressed = false;
            MiFloatManager.getInstance().resumeFloat();
            FloatContextUtils.refresh(MiCommplatform.sApplication);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onFloatSuppressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiCommplatform.TAG, HexDecryptUtils.decrypt(new byte[]{}, 111));
        try {
            // The flag is set before clearing and pausing, so marquees stay blocked even if those
            // calls throw.
            this.marqueeSuppressed = true;
            MiFloatManager.getInstance().clearMessage();
            MiFloatManager.getInstance().pauseFloat();
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
