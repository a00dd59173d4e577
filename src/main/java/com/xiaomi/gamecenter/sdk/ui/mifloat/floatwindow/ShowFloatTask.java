/*
 * Puts the shared float view back on screen at a given position. It detaches the view and cancels
 * messages 1003, 1001 and 1012 pending on the manager's handler. It then resets the view's state,
 * makes it visible and clears its animation. Next it tracks one event, or two for a NativeActivity
 * context, adds the view to the container and moves it. Finally it notifies the manager, logs the
 * position, marks the manager as showing and reports the show. moveTo runs after addView so it
 * acts on the attached view, and the showing flag is set only once the view is in place.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;

/**
 * Shows the float view at the given position and marks it as showing.
 */
public class ShowFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;
    /**
     * Coordinates are read only when run executes, and the same object is appended to the debug
     * log line.
     */
    public final MiFloatPosition position;

    public ShowFloatTask(final MiFloatManager manager, final MiFloatPosition position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1264, new Class[0], Void.TYPE).a) {
            return;
        }
        FloatViewHelper.removeFromParent(MiFloatManager.mFloatView);
        // Queued messages with these codes are dropped so nothing posted before this show runs
        // against the reshown view.
        MiFloatManager.getHandler(this.manager).removeMessages(1003);
        MiFloatManager.getHandler(this.manager).removeMessages(1001);
        MiFloatManager.getHandler(this.manager).removeMessages(1012);
        MiFloatManager.mFloatView.resetState();
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);
        // Any animation still attached to the view is stopped, so it appears in the state
        // resetState just gave it.
        MiFloatManager.mFloatView.clearAnimation();
        DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 87))
                .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 126))
                .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 54)).build());
        // As in the add task, a NativeActivity context gets this extra event on top of the general
        // one above.
        if (MiFloatManager.getContainer(this.manager).getContext() instanceof NativeActivity) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 40))
                    .curpageEventName(HexDecryptUtils.decrypt(new byte[]{}, 158))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 244)).build());
        }
        MiFloatManager.getContainer(this.manager).addView(MiFloatManager.mFloatView);
        MiFloatManager.mFloatView.moveTo(this.position.getX(), this.position.getY());
        MiFloatManager.onFloatShown(this.manager);
        Logger.d(MiFloatManager.getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 51) + this.position);
        // Set after onFloatShown, so the flag turns true only once the view has been added, moved
        // and reported to the manager.
        MiFloatManager.setShowing(this.manager, true);
        MiFloatDataReport.reportShow();
    }
}
