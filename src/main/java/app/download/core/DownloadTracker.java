/*
 * On the first addListener call, registers two broadcast receivers. One is a DownloadReceiver for
 * a single action, whose listener list collects the callers' DownloadListeners; the other is
 * ReceiverHolder's receiver, which records package names, running on a shared background handler.
 * The registered flag guards this setup, so later calls only add listeners, and removeListener
 * drops a listener once the receiver exists. context is read from AppState in the constructor, so
 * AppState needs a context before the first getInstance call.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.utils.AppLog;
import app.utils.AppState;
import app.utils.Receivers;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {

    public static DownloadTracker instance = null;
    public boolean registered = false;
    public Context context;
    public DownloadReceiver receiver;
    public HashMap<String, DownloadState> states = new HashMap<>();
    public static ConcurrentHashMap<String, String> installedKeys = new ConcurrentHashMap<>();

    public DownloadTracker() {
        context = AppState.getContext();
    }

    /**
     * Creates the single instance on first call under a lock on the class.
     */
    public static DownloadTracker getInstance() {
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker();
                }
            }
        }
        return instance;
    }

    // 添加监听器
    public void addListener(DownloadListener listener) {
        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 125));
        // Setup runs only while registered is false; later calls go straight to adding the
        // listener.
        if (!registered) {
            AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 219));
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 127));
            receiver = new DownloadReceiver();
            // Android 13+ asks for the export flag: the download service is another app
            Receivers.register(context, receiver, intentFilter, null, true);
            // Set right after the first registration, so if the second half throws, registered is
            // already true and that half is not tried again.
            registered = true;
            // ReceiverHolder is created lazily with double-checked locking on its volatile
            // instance field.
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter schemeFilter = new IntentFilter();
            schemeFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 52));
            schemeFilter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 217));
            Context appContext = AppState.getContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // Throws when AppState has no context, after the download receiver is already
            // registered.
            if (AppState.context == null) {
                throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 217));
            }
            // The handler thread is created once per process and shared through AppState; it must
            // be started first, because HandlerThread.getLooper returns null for a thread that is
            // not alive.
            if (AppState.handler == null) {
                synchronized (AppState.class) {
                    if (AppState.handler == null) {
                        HandlerThread thread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 203)
                                + AppState.context.getPackageName());
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        AppState.handler = new Handler(thread.getLooper());
                    }
                }
            }
            // 注册到子线程中
            Receivers.register(appContext, holderReceiver, schemeFilter, AppState.handler, true);
        }
        // A null listener only triggers the setup; receiver is non-null here because the first
        // call always creates it.
        if (listener != null) {
            receiver.listeners.add(listener);
        }
    }

    // 移除监听器
    public void removeListener(DownloadListener listener) {
        // Before the first addListener, receiver is null and nothing happens; any exception from
        // the list is logged, not thrown.
        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 81));
        try {
            if (receiver != null) {
                receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 181), e);
        }
    }

}
