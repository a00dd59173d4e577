/*
 * Listens for one broadcast action carrying a download key and a numeric status. It maps that
 * status to callbacks on every registered DownloadListener and to updates of the shared
 * DownloadTracker maps. onReceive filters the intent, reads the key and logs it, then hands the
 * rest to TaskDispatcher. That task reads status, progress and error code and picks a branch. Some
 * branches create or change the key's DownloadState, one removes it, and others only notify; the
 * cancel and pause/progress branches share a final progress write.
 */
package app.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.download.core.DownloadTracker;
import app.download.core.DownloadState;
import app.utils.AppLog;
import app.sdk.common.core.task.TaskDispatcher;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Registered callbacks; the copy-on-write list lets dispatch iterate a snapshot while other
     * code adds or removes listeners without a ConcurrentModificationException.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null intent or empty action can never match the expected action, so bail out early.
        if (null == intent || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        // Only the single expected action is handled; every other action is dropped.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 222).equals(action)) {
            return;
        }

        // The key identifies the DownloadState in the tracker and is passed to each listener; it
        // is null if the extra is absent.
        final String key = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 120));

        String message = Base64DecryptUtils.decrypt(new byte[]{}, 249) + key;

        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 136), message);

        // Status, progress and error code are read inside the dispatched task, so the task
        // captures the final intent rather than copies of its values.
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE marks a missing extra; a missing status matches no case and
                // falls into default, doing nothing.
                int nStatus = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 211), Integer.MIN_VALUE);
                int progress = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 0), Integer.MIN_VALUE);
                int installErrCode = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 132), Integer.MIN_VALUE);

                AppLog.logObjects(Base64DecryptUtils.decrypt(new byte[]{}, 210), new Object[]{});

                // stored status values: 1 started, 2 paused, 3 downloading, 5 cancelled
                DownloadState state;
                switch (nStatus) {
                    // Cancel notifies listeners, then marks the state 5; a new state takes the
                    // intent's progress and returns, while an existing one breaks so progress is
                    // written below.
                    case -8:
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 21) + key);
                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(key);
                        }
                        state = DownloadTracker.getInstance().states.get(key);
                        if (state == null) {
                            DownloadTracker.getInstance().states.put(key, new DownloadState(5, progress));
                            return;
                        }
                        state.status = 5;
                        break;
                    // Install failure only notifies listeners and leaves tracker state unchanged.
                    case -3:
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 175) + key + HexDecryptUtils.decrypt(new byte[]{}, 105) + installErrCode);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(key, installErrCode);
                        }
                        return;
                    // Download failure drops the key's state entirely, so a later event for the
                    // key starts a fresh record.
                    case -2:
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 12) + key + HexDecryptUtils.decrypt(new byte[]{}, 94) + installErrCode);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(key, installErrCode);
                        }
                        DownloadTracker.getInstance().states.remove(key);
                        // 直接返回
                        return;
                    // Start resets progress to 0 and returns, so the intent's progress is never
                    // applied on this path.
                    case 1:
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 26) + key);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(key);
                        }
                        state = DownloadTracker.getInstance().states.get(key);
                        if (state == null) {
                            DownloadTracker.getInstance().states.put(key, new DownloadState(1, 0));
                        } else {
                            state.status = 1;
                            state.progress = 0;
                        }
                        return;
                    // Finish and install start leave the stored DownloadState as it was.
                    case 2:
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 236) + key);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(key);
                        }
                        return;
                    case 3:
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 144) + key);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(key);
                        }
                        return;
                    case 4:
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 112) + key);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(key);
                        }
                        // Install success touches only installedKeys; the states entry for the key
                        // is kept.
                        DownloadTracker.getInstance().installedKeys.remove(key);
                        return;
                    case 5:
                        // Status 5 is split by installErrCode: -3 means paused (state 2), -2 means
                        // a progress tick (state 3), and any other code is ignored.
                        if (installErrCode == -3) {
                            AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 21) + key);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadPaused(key);
                            }
                            state = DownloadTracker.getInstance().states.get(key);
                            if (state == null) {
                                DownloadTracker.getInstance().states.put(key, new DownloadState(2, progress));
                                return;
                            }
                            state.status = 2;
                        } else if (installErrCode == -2) {
                            // Example: status 5, error code -2 and progress 40 notify listeners
                            // with 40 and leave the state at status 3 with progress 40.
                            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 223) + key + HexDecryptUtils.decrypt(new byte[]{}, 188) + progress);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadProgressUpdated(key, progress);
                            }
                            state = DownloadTracker.getInstance().states.get(key);
                            if (state == null) {
                                DownloadTracker.getInstance().states.put(key, new DownloadState(3, progress));
                                return;
                            }
                            state.status = 3;
                        } else {
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // Reached only by the break paths, cancel and the two status-5 sub-cases with an
                // existing state; new states already got progress from the constructor.
                state.progress = progress;
            }
        });
    }

}
