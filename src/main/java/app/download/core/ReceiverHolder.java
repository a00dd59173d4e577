package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.utils.AppLog;

// Follows the system's package broadcasts: a package that appears is kept in DownloadTracker.installedKeys until
// the download service reports its install.
public class ReceiverHolder {
    public static volatile ReceiverHolder instance;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            String packageName = data == null ? null : data.getSchemeSpecificPart();
            AppLog.logDebug("ReceiverHolder", intent.getAction() + " " + packageName);
            if (packageName != null) {
                DownloadTracker.installedKeys.put(packageName, String.valueOf(intent.getAction()));
            }
        }
    };
}
