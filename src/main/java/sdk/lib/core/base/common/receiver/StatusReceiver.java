/*
 * Listens for status broadcasts meant for one position and turns each into a call on a
 * StatusListener. onReceive drops intents whose action is missing or wrong, or whose position
 * extra differs from activityPosition. It then reads three int extras (status, id, detectStatus)
 * on ThreadPools.EXECUTOR and switches on status to pick one or two of the on… methods. Each of
 * those logs a fixed pair of strings and forwards the event to the listener, if one is set.
 */
package sdk.lib.core.base.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.module.common.util.LogUtils;
import sdk.lib.core.base.common.util.ThreadPools;

public class StatusReceiver extends BroadcastReceiver {

    /**
     * Compared with each broadcast's position extra. A null position matches only broadcasts that
     * carry no such extra, because TextUtils.equals treats two nulls as equal.
     */
    public String activityPosition;
    /**
     * Every callback copies this field into a local before the null check, so a
     * clearStatusListener call between the check and the call cannot lead to a null dereference.
     */
    public StatusListener statusListener;

    public StatusReceiver(String activityPosition) {
        this.activityPosition = activityPosition;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Broadcasts without an action are dropped before any string comparison.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        // Only the single expected action gets past this point; any other action returns at once.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 62).equals(action)) {
            return;
        }
        // only broadcasts addressed to this receiver's position are handled
        String name = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 213));
        if (!TextUtils.equals(activityPosition, name)) {
            return;
        }
        // Reading the extras and dispatching happen on the shared pool, off the thread that called
        // onReceive, so every listener method runs on a pool thread. The intent is final so the
        // runnable can read it later.
        ThreadPools.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A missing extra reads as Integer.MIN_VALUE, and that value matches no case
                // below, so a broadcast without a status only produces the log line.
                int status = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 83), Integer.MIN_VALUE);
                int id = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 67), Integer.MIN_VALUE);
                int detectStatus = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 235), Integer.MIN_VALUE);
                Object[] args = {};
                LogUtils.print(Base64DecryptUtils.decrypt(new byte[]{}, 66), args);
                // Mapping: -8 destroy, -3 show, -2 error, 1 dismiss, 2 close, 3 install start, 4
                // install success then install start, and 5 is split further by detectStatus. Any
                // other status is ignored. The show and error cases pass detectStatus to the
                // listener, not the id extra.
                switch (status) {
                    case -8: {
                        onAdDestroyed();
                        break;
                    }
                    case -3: {
                        onAdShow(detectStatus);
                        break;
                    }
                    case -2: {
                        onAdError(detectStatus);
                        break;
                    }
                    case 1: {
                        onAdDismissed();
                        break;
                    }
                    case 2: {
                        onAdClose();
                        break;
                    }
                    case 4: {
                        // For one status-4 broadcast, the listener receives onInstallSuccess first
                        // and onInstallStart second.
                        onInstallSucceeded();
                        // falls through: status 4 also reports the install start
                    }
                    case 3: {
                        onInstallStarted();
                        break;
                    }
                    case 5: {
                        // detectStatus -3 means a click and -2 a load that carries the id extra.
                        // Any other value, including the MIN_VALUE default, does nothing.
                        switch (detectStatus) {
                            case -3: {
                                onAdClicked();
                                break;
                            }
                            case -2: {
                                onAdLoaded(id);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * The on… methods below share one shape: log, copy the listener, call it only if set. They are
     * public, so a direct call outside a broadcast runs on the caller's thread.
     */
    public final void onInstallStarted() {
        LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 216),
                HexDecryptUtils.decrypt(new byte[]{}, 6));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.onInstallStart();
        }
    }

    public final void onAdShow(int id) {
        LogUtils.log(HexDecryptUtils.decrypt(new byte[]{}, 112),
                Base64DecryptUtils.decrypt(new byte[]{}, 120));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.show(id);
        }
    }

    /**
     * The ad object is passed as null here, and likewise in close, dismiss, click and error,
     * because the broadcast carries only ints.
     */
    public final void onAdLoaded(int id) {
        LogUtils.log(HexDecryptUtils.decrypt(new byte[]{}, 21),
                HexDecryptUtils.decrypt(new byte[]{}, 140));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.load(null, id);
        }
    }

    /**
     * A null argument is ignored and the current listener stays. Only clearStatusListener removes
     * a listener.
     */
    public void setStatusListener(StatusListener statusListener) {
        if (statusListener == null) {
            return;
        }
        this.statusListener = statusListener;
    }

    public final void onAdClose() {
        LogUtils.log(HexDecryptUtils.decrypt(new byte[]{}, 211),
                Base64DecryptUtils.decrypt(new byte[]{}, 107));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.close(null, null);
        }
    }

    public final void onAdDismissed() {
        LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                HexDecryptUtils.decrypt(new byte[]{}, 196));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.dismiss(null);
        }
    }

    public final void onAdClicked() {
        LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                Base64DecryptUtils.decrypt(new byte[]{}, 233));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.click(null);
        }
    }

    public final void onInstallSucceeded() {
        LogUtils.log(HexDecryptUtils.decrypt(new byte[]{}, 144),
                Base64DecryptUtils.decrypt(new byte[]{}, 112));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.onInstallSuccess();
        }
    }

    /**
     * After this, broadcasts are still filtered, parsed and logged, but reach no listener.
     */
    public void clearStatusListener() {
        statusListener = null;
    }

    public final void onAdError(int id) {
        LogUtils.log(HexDecryptUtils.decrypt(new byte[]{}, 80),
                Base64DecryptUtils.decrypt(new byte[]{}, 154));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.error(null, id);
        }
    }

    public final void onAdDestroyed() {
        LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                HexDecryptUtils.decrypt(new byte[]{}, 234));
        StatusListener listener = statusListener;
        if (listener != null) {
            listener.destroy();
        }
    }
}
