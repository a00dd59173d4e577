/*
 * A single instance, created lazily and tied to the application context. It writes a downloaded
 * picture as the lock-screen wallpaper, logs progress values and posts a low-importance
 * notification with a progress bar. Failures while setting the wallpaper are logged, not thrown.
 */
package app.bootstrap.ad.banner.FeedAdManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** The lock-screen picture manager of the download worker: sets a downloaded picture, shows the download's progress. */
public final class LockScreenManager {
    /**
     * Used as both the channel id and the channel's visible name on Android 8 and later.
     */
    private static final String CHANNEL = "download";
    private static LockScreenManager instance;
    private final Context context;

    private LockScreenManager(Context context) {
        // Keeps the application context, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot create two instances; after the first call the
     * context argument is ignored.
     */
    public static synchronized LockScreenManager load(Context context) {
        if (instance == null) {
            instance = new LockScreenManager(context);
        }
        return instance;
    }

    /** Sets the downloaded picture as the lock-screen wallpaper. */
    public void save(File file, String md5) {
        // try-with-resources closes the stream whether setStream succeeds or throws.
        try (InputStream in = new FileInputStream(file)) {
            // A null crop, allowed backup and FLAG_LOCK change only the lock screen; this overload
            // needs API 24 and the wallpaper permission, and any failure is logged with the md5.
            WallpaperManager.getInstance(context).setStream(in, null, true, WallpaperManager.FLAG_LOCK);
        } catch (Exception e) {
            Logger2.error("LockScreenManager", "lock screen not set: " + md5, e);
        }
    }

    /** Progress of an auto-set download (percent); logged. */
    public void reportProgress(int type, String path) {
        // Logs the path with the type value, with no other effect.
        Logger2.log("LockScreenManager", path, type);
    }

    /** Shows the download notification for a file being fetched. */
    public void download(String adPath, String imagePath, String title, int notificationId, int status) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns without notifying when the system service is unavailable.
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists has no further effect, so it is safe on every
            // call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // status is the percent of a determinate 0 to 100 bar, and reusing a notificationId
        // replaces the earlier notification, so repeated calls update a single entry.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(imagePath)
                .setProgress(100, status, false);
        manager.notify(notificationId, builder.build());
    }
}
