/*
 * Handles what the game asks of the world outside its engine and hands each request to the Android
 * system, a config store, the game-center platform, social agents, the ad core, analytics agents
 * or the game server. Config lives in RemoteConfig: initContext fills it from manifest meta-data,
 * and successful server answers overwrite keys, after which holdLaunchSettings re-applies the
 * orientation and update flags. Server requests go through ask, which stamps domainType and
 * accountId and runs them one at a time on the single worker thread. Their answers come back on
 * that thread and reach the game as TaggedArgs on EventBus under a numeric code. initContext must
 * run before the methods that read the application context, and analytics calls do nothing until
 * consent turns analyticsOn on.
 */
package ObvoLix.model.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

import com.game.server.GameServer;
import com.obnovia.social.SocialManager;
import com.game.server.RealNameService;
import com.qq.ads.comm.plugin.util.SignatureUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.Logger2;
import com.yh.kxxfk.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ObvoLix.model.common.common.bridge.StartSettings;
import ObvoLix.model.common.common.config.RemoteConfig;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.bootstrap.ExitService;
import app.bootstrap.Services;
import app.core.module.ui.dialog.listener.UpdateDialogManager;
import app.core.module.ui.dialog.listener.UpdateSource;
import app.core.platform.sdk.context.AppContextHolder;
import app.core.tracking.ParamsCallback;
import app.core.storage.prefs.IdCardVerifier;
import app.pay.bridge.DeepLinkState;
import app.pay.bridge.DeepLinkManager;
import app.utils.AppLog;

/**
 * The facade the game talks to through UnityGameActivity. Each call is handed on to the part of the program that does
 * the work; answers go back as return values or as {@link TaggedArgs} posted on EventBus, which
 * UnityGameActivity.event forwards to the engine.
 */
public class PayBridge implements LifecycleObserver {
    /**
     * One bridge for the whole process, created when the class loads and handed out by
     * getInstance.
     */
    private static final PayBridge INSTANCE = new PayBridge();
    private static final String TAG = "PayBridge";
    /**
     * The one shared-preferences file holds both the install uuid and the order record.
     */
    private static final String PREFS = "pay_bridge";

    public interface ResultCallback {
        /**
         * isOK is the success flag. For login and social calls, result is JSON text, or empty on
         * failure.
         */
        void onResult(boolean isOK, String result);
    }

    public interface ExitCallBack {
        /**
         * Called by applicationExit before the game's screen is finished.
         */
        void onExit();
    }

    /** The answer of the game server to one request. */
    private interface Answer {
        /**
         * The handlers treat code 0 as success. ask passes -1 when the request threw or the answer
         * had no code, and "" when it had no data.
         */
        void onAnswer(int code, String data);
    }

    /** Runs the requests to the game server off the main thread. */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Posts to the main thread: the delayed key switch, scheduled notifications and the update
     * dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by setKeyEnable for a delayed enable, and removed again by setKeyEnable and
     * onActivityDestroy.
     */
    private final Runnable enableKeys = new Runnable() {
        @Override
        public void run() {
            keyEnable = true;
        }
    };
    /**
     * Held weakly so the process-long bridge does not keep a finished screen alive. activity() can
     * therefore return null, and each caller checks for that.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /**
     * The application context, set by initContext and null before it.
     */
    private Context context;
    private ExitCallBack exitCallBack;
    /**
     * Volatile because the game reads these values on its own thread while the main thread or the
     * worker writes them.
     */
    private volatile boolean keyEnable;
    private volatile String updateInfo = "";
    private volatile String xyxConfig = "";
    private volatile String accountId = "";
    /**
     * Echoed back as forceClose in each real-name result that openAuth posts.
     */
    private boolean authForceClose;
    /**
     * 1 once the real name is verified, else 0. Set by certification on the worker and by the
     * platform's real-name callback.
     */
    private int authState;
    /**
     * Added as "domainType" to every request that ask sends.
     */
    private int domainType;
    private String gameSystemUrl = "";
    private String gameSystemVersion = "";
    private volatile int questionResState;
    private volatile int surveyResState;
    /**
     * Copy-on-write because wordFilterUpdate replaces the list on the worker while wordFilter may
     * be iterating over it on another thread.
     */
    private final List<String> filterWords = new CopyOnWriteArrayList<>();
    /** The dialogs the bridge has shown over the game, closed with its screen. */
    public final List<Dialog> shownDialogs = new ArrayList<>();

    /**
     * Returns the single bridge instance.
     */
    public static PayBridge getInstance() {
        return INSTANCE;
    }

    public void initContext(Activity activity) {
        // The screen is kept weakly, and the application context is kept so later calls do not
        // hold the screen.
        this.activity = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        if (AppContextHolder.getInstance().getContext() == null) {
            AppContextHolder.getInstance().setContext(context);
        }
        // the build's own settings (manifest meta-data) are the first config values; the server's answers follow
        try {
            // Manifest meta-data seeds the config as strings. An int value of 5 becomes "5", and a
            // boolean true becomes "true", which configSwitch reads as on.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    RemoteConfig.getInstance().put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, e.toString());
        }
        // Runs after the meta-data is loaded, so orientation and update flags from the manifest
        // apply at once. The screen is already set, so the orientation reaches it.
        holdLaunchSettings();
        SocialManager.getInstance().init();
        // the game-center platform (login, pay, real name) starts with the bridge's app id and key
        MiAppInfo appInfo = new MiAppInfo();
        // The app id comes from the config, while the key comes from the ad config manager.
        appInfo.setAppId(getAppid());
        appInfo.setAppKey(getAppKey());
        // Starts the game-center platform. isPayReady reports ready once the platform holds this
        // app info.
        MiCommplatform.Init(activity.getApplication(), appInfo, null);
    }

    // the game activity's lifecycle, handed on to the social agents
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreate() {
        // Hands the game screen's creation to the social agents.
        SocialManager.getInstance().activityOnCreate(activity());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        SocialManager.getInstance().activityonStart(activity());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        SocialManager.getInstance().activityOnResume(activity());
        // Resume, pause and destroy reach the analytics agent only after consent.
        if (analyticsOn) {
            analytics.onResume(activity());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        SocialManager.getInstance().activityOnPause(activity());
        if (analyticsOn) {
            analytics.onPause(activity());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        SocialManager.getInstance().activityOnStop(activity());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        SocialManager.getInstance().activityOnDestroy(activity());
        if (analyticsOn) {
            analytics.onDestroy(activity());
        }
        // A pending delayed enable is cancelled, so keys do not come back on after the screen is
        // gone.
        handler.removeCallbacks(enableKeys);
        keyEnable = false;
        // Open dialogs are dismissed before the screen goes, since a window left on a destroyed
        // screen is leaked.
        for (Dialog dialog : shownDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        shownDialogs.clear();
        // Drops the screen, so activity() returns null until the next initContext.
        activity.clear();
    }

    /**
     * The current screen, or null once it is gone or before initContext.
     */
    private Activity activity() {
        return activity.get();
    }

    /** The config's launch settings (orientation, hide and force update) go to the holder the game reads at its start. */
    private void holdLaunchSettings() {
        // Applies only when the key is present. A non-numeric value parses to 0, which Android
        // reads as landscape.
        if (!config("orientation").isEmpty()) {
            int orientation = configInt("orientation");
            StartSettings.getInstance().setOrientation(orientation);
            Activity act = activity();
            if (act != null) {
                act.setRequestedOrientation(orientation);
            }
        }
        // The hide and force flags are only ever set here, never cleared. A later "0" or "false"
        // leaves an earlier on in place.
        if (configSwitch("hideUpdate")) {
            hideUpdateWin();
        }
        setForceUpdate(configSwitch("forceUpdate"));
    }

    /**
     * A missing key and an empty value both read as "".
     */
    private String config(String key) {
        return RemoteConfig.getInstance().get(key, "");
    }

    private boolean configSwitch(String key) {
        // Only "1" or "true" (any case) count as on. "yes", "on" and "" are off.
        return "1".equals(config(key)) || "true".equalsIgnoreCase(config(key));
    }

    private int configInt(String key) {
        try {
            // Integer.parseInt does not trim, so " 5" or "" gives 0.
            return Integer.parseInt(config(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds JSON from alternating keys and values. A trailing key with no value is dropped, null
     * becomes "", and a Map becomes a nested object. For example, params("a", 1, "b") gives
     * {"a":1}.
     */
    private static JSONObject params(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                if (value instanceof Map) {
                    value = new JSONObject((Map<?, ?>) value);
                }
                // Keys must be Strings, or the cast throws. A JSONException, such as one from a
                // NaN float, ends the loop, so the pairs after it are lost.
                json.put((String) keysAndValues[i], value == null ? "" : value);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }
        return json;
    }

    /**
     * Wraps the code and arguments in a TaggedArgs and posts it on the default EventBus.
     */
    private static void post(int code, Object... args) {
        EventBus.getDefault().post(new TaggedArgs(code, args));
    }

    /** Sends one request to the game server on the worker thread and hands its answer on. */
    private void ask(final String action, final JSONObject request, final Answer answer) {
        try {
            // The request is changed in place. Keys the caller set with these two names are
            // overwritten.
            request.put("domainType", domainType).put("accountId", accountId);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }
        // A single-thread executor, so requests run one at a time in the order they were asked. A
        // slow request delays all later ones.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                try {
                    // The answer handlers run on this worker thread, not the main thread.
                    result = GameServer.request(action, request);
                } catch (RuntimeException e) {
                    Logger2.error(TAG, action + " failed: " + e);
                    answer.onAnswer(-1, "");
                    return;
                }
                // A missing code reads as -1 and missing data as "", so a handler never receives
                // null.
                answer.onAnswer(result.optInt("code", -1), result.optString("data", ""));
            }
        });
    }

    /** Asks the server and posts the answer under the given code as (state, action, data). */
    private void askAndPost(final int code, final String action, JSONObject request) {
        // Posts under the given code as (state, action, data), so the game can tell apart actions
        // that share one code.
        ask(action, request, new Answer() {
            @Override
            public void onAnswer(int state, String data) {
                post(code, state, action, data);
            }
        });
    }

    /** Asks the server and posts the answer under the given code as (action, data). */
    private void askAndPostData(final int code, final String action, JSONObject request) {
        // Posts under the given code as (action, data), without the state.
        ask(action, request, new Answer() {
            @Override
            public void onAnswer(int state, String data) {
                post(code, action, data);
            }
        });
    }

    // ---- lifecycle, keys, exit

    public boolean getKeyEnable() {
        // The key flag as the bridge currently holds it.
        return keyEnable;
    }

    /** Whether the game's keys are on once the screen is back (config "key", on unless set to 0). */
    public boolean isKey() {
        // Only the exact value "0" turns keys off. A missing or empty key leaves them on.
        return !"0".equals(config("key"));
    }

    public void setKeyEnable(boolean enable, int delay) {
        // Any pending enable is cancelled first, so the last call wins.
        handler.removeCallbacks(enableKeys);
        // With enable true and delay 500, the flag keeps its current value for 500 ms and then
        // turns on. Disabling, or enabling with no delay, applies at once.
        if (enable && delay > 0) {
            handler.postDelayed(enableKeys, delay);
        } else {
            keyEnable = enable;
        }
    }

    public void setExitCallBack(ExitCallBack callback) {
        // Replaces any callback set before.
        exitCallBack = callback;
    }

    public boolean isSupportExit() {
        // True when the services registry holds an ExitService.
        return Services.get(ExitService.class) != null;
    }

    /** The exit dialog of the exit service. */
    public void openExitGame() {
        // Does nothing when no ExitService is registered.
        ExitService exitService = Services.get(ExitService.class);
        if (exitService != null) {
            exitService.showExitDialog();
        }
    }

    /** Ends the engine (the exit callback) and closes the game's screen. */
    public void applicationExit() {
        // The callback runs before the screen finishes. A screen that is already finishing is left
        // alone.
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
        Activity act = activity();
        if (act != null && !act.isFinishing()) {
            act.finish();
        }
    }

    // ---- permissions and system

    public void requestPermissions(String permissions) {
        // Takes a comma-separated list. Nothing happens without a screen or with an empty list.
        Activity act = activity();
        if (act == null || TextUtils.isEmpty(permissions)) {
            return;
        }
        // Each entry is trimmed, so "a, b" asks for "a" and "b".
        String[] list = permissions.split(",");
        for (int i = 0; i < list.length; i++) {
            list[i] = list[i].trim();
        }
        // Request code 1 is used for the runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            act.requestPermissions(list, 1);
        } else {
            // Below Android 6 permissions are granted at install. The screen gets its result at
            // once with every entry 0, which is PERMISSION_GRANTED.
            int[] results = new int[list.length];
            act.onRequestPermissionsResult(1, list, results);
        }
    }

    public boolean grantedPermission(String permission) {
        // False before initContext, as well as when the permission is not granted.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the app's notification settings. Returns false without a screen or when no settings
     * page opens.
     */
    public boolean openNotificationSettings() {
        Activity act = activity();
        if (act == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, act.getPackageName());
        return start(intent);
    }

    /** Shows a local notification at startTime (ms since the epoch; now when it has passed). */
    public void notifyNotification(final int id, final String title, long startTime, int type, final HashMap<String, String> extra) {
        // Does nothing before initContext.
        if (context == null) {
            return;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One channel per type, named "game_" plus the type. Creating an existing channel again
        // does not make a second one.
        final String channel = "game_" + type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The notification waits as a message on the main handler, so it shows only if the process
        // is still running when the time comes. For example, a start 60000 ms ahead waits 60 s,
        // and a past start shows at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, channel) : new Notification.Builder(context);
                // Falls back to the system's default app icon when the app's icon id is 0.
                builder.setContentTitle(title).setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
                        .setAutoCancel(true);
                if (extra != null && !extra.isEmpty()) {
                    // The extra values are joined with spaces in the map's own iteration order.
                    builder.setContentText(TextUtils.join(" ", extra.values()));
                }
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    // The notification id doubles as the request code, so each id keeps its own
                    // tap intent, which relaunches the app.
                    builder.setContentIntent(android.app.PendingIntent.getActivity(context, id, launch, android.app.PendingIntent.FLAG_IMMUTABLE));
                }
                // A second notification with the same id replaces the first.
                manager.notify(id, builder.build());
            }
        }, Math.max(0, startTime - System.currentTimeMillis()));
    }

    public void shockPhone() {
        // The default buzz length is 400 ms.
        shockPhoneTime(400);
    }

    public void shockPhoneTime(long value) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            // Vibrating needs the VIBRATE permission. Without it, the SecurityException is logged
            // and nothing else happens.
            vibrator.vibrate(value);
        } catch (SecurityException e) {
            Logger2.error(TAG, e.toString());
        }
    }

    /**
     * Shows a short toast, or nothing before initContext.
     */
    public void showToast(String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- device and app info

    public String getAndroidId() {
        // Null, for example before initContext, is turned into "".
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei() {
        // Delegates to DeviceUtil.getPrimaryDeviceId with the application context.
        return DeviceUtil.getPrimaryDeviceId(context);
    }

    public String getImsi() {
        List<String> ids = DeviceUtil.getSubscriberIds(context);
        // Only the first subscriber id is returned, or "" when there is none or it is null.
        return ids == null || ids.isEmpty() || ids.get(0) == null ? "" : ids.get(0);
    }

    /** Through the OAID reader, which answers "" on the main thread. */
    public String getOaid() {
        // Turns a null result, or a missing context, into "".
        String oaid = context == null ? null : OaidManager.getInstance().getOaid(context);
        return oaid == null ? "" : oaid;
    }

    /** An id made once for this install and kept. */
    public String getUuid() {
        // Needs initContext first, since the context is read without a check.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            // Made on the first call and written asynchronously. Later calls read it back, so it
            // lasts until app data is cleared.
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getDnid() {
        return config("dnid");
    }

    public String getLsn() {
        return config("lsn");
    }

    public String getPrjid() {
        return config("prjid");
    }

    public String getAppid() {
        return config("appid");
    }

    public String getAppKey() {
        // Read from the ad config manager, not from the bridge's config.
        return app.session.store.ads.config.AdConfigManager.getInstance().getAppKey();
    }

    public String getChannel() {
        // Delegates to ChannelUtils.getChannelOrDefault; getBuyChannel below uses getAltChannel.
        return app.config.channel.ChannelUtils.getChannelOrDefault(context);
    }

    public String getBuyChannel() {
        return app.config.channel.ChannelUtils.getAltChannel(context);
    }

    public String getBuyUserId() {
        return config("buyUserId");
    }

    public String getCity() {
        return config("city");
    }

    public String getAppName() {
        // The app's label from the package manager, or "" before initContext.
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getPkgName() {
        return context == null ? "" : context.getPackageName();
    }

    public String getVerName() {
        try {
            // Any failure, including a missing context, gives "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    private long getVerCode() {
        try {
            // The int versionCode, widened. 0 on any failure. getVerForNet compares against this
            // value.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getSignature() {
        String signature = context == null ? null : SignatureUtil.getAppSignature(context);
        return signature == null ? "" : signature;
    }

    public String getIp() {
        try {
            // The first non-loopback IPv4 address, in the order the system lists interfaces and
            // addresses. IPv6 addresses are skipped, and "" means none was found.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
        return "";
    }

    public String getWifiSSID() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = wifi.getConnectionInfo().getSSID();
            // The surrounding quotes the system adds are stripped, so a quoted "home" becomes
            // home.
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getOpenGLVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Needs initContext first. Returns the GL ES version text the device reports.
        return manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public int getNetState() {
        // Needs initContext first. The result maps as shown in the comment above.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, or one not yet connected, both count as 0.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public int getCurBatteryLev() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The battery level as a percentage, 0 to 100.
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream's volume in steps. The step count varies by device, so it is not a
        // percentage.
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getIsHarmonyOs() {
        try {
            // Reads the OS brand by reflection. A missing class or method, or any other failure,
            // counts as 0.
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep.
        return SystemClock.elapsedRealtime();
    }

    // ---- config and switches

    /** The ad config's value (the ids saved from its server), else the current config value. */
    public String getConfigValue(String key) {
        app.session.store.ads.config.AdConfigManager adConfig = app.session.store.ads.config.AdConfigManager.getInstance();
        // Saved ad ids are reloaded on every call, so the latest saved ones win.
        adConfig.loadAdIdsFromPrefs();
        // An ad-config entry takes precedence over the general config. For example, "videoLimit"
        // comes from the ad ids when they hold it, else from RemoteConfig.
        return adConfig.adIds.containsKey(key) ? String.valueOf(adConfig.adIds.get(key)) : config(key);
    }

    public String getConfigVigameValue(String key) {
        return getConfigValue(key);
    }

    /** The ad-id config's own text where it loads, else the current config values. */
    public String nativeGetConfigString() {
        // The ad-id config is loaded again on each call.
        app.config.xml.parse.settings.AdIdConfig adConfig = app.config.xml.parse.settings.AdIdConfig.load(context);
        if (adConfig != null && adConfig.getSource() != null) {
            return adConfig.getSource();
        }
        // Falls back to all current config values as one JSON object.
        return new JSONObject(RemoteConfig.getInstance().values()).toString();
    }

    public String getCustomSwitch(String key) {
        return config(key);
    }

    public String getRedPacketSwitch() {
        return config("redPacket");
    }

    public String getXyxConfigString() {
        return xyxConfig;
    }

    public String getTasksActvitys() {
        return config("tasks");
    }

    public String getHostUrl(String urlmsg, String defalutResult) {
        // Unlike config(), lets the caller choose the value returned for a missing key.
        return RemoteConfig.getInstance().get(urlmsg, defalutResult);
    }

    /** The parameters the game was started with (deep-link extras and query), as JSON. */
    public String getLaunchOption() {
        // The deep-link state's parameter map, written out as JSON text.
        return new JSONObject(DeepLinkState.getInstance().deeplinkParams).toString();
    }

    public String getNativeData(String key) {
        return config(key);
    }

    public String getAssetsFileData(String filename) {
        if (context == null || TextUtils.isEmpty(filename)) {
            return "";
        }
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(filename)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read reports the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8. A missing asset is logged and gives "".
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger2.error(TAG, "asset " + filename + ": " + e);
            return "";
        }
    }

    public boolean getAuditSwitch() {
        // Each of these switches reads its config key through configSwitch.
        return configSwitch("audit");
    }

    public boolean isMoreGameBtn() {
        return configSwitch("moreGame");
    }

    public boolean CDKeyIsSupport() {
        return configSwitch("cdkey");
    }

    public boolean redeemEnable() {
        return configSwitch("redeem");
    }

    public boolean isExistModule(String name) {
        return configSwitch(name);
    }

    public int getButtonType(int actId) {
        // The key is "button" plus the id, so 3 reads "button3". A missing or non-numeric value
        // gives 0.
        return configInt("button" + actId);
    }

    public int getMarketType() {
        // The key "market", read as a number, or 0.
        return configInt("market");
    }

    /** Fetches the game's config from the server; its values join the config, the engine gets the state. */
    public void initGameConfig(int time) {
        // The request carries time, app id, channel and version name.
        ask("gameConfig", params("time", time, "appid", getAppid(), "channel", getChannel(), "version", getVerName()), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Only a success is stored. The game gets (data, code) under code 4 either way.
                if (code == 0) {
                    storeConfig(data);
                }
                post(4, data, code);
            }
        });
    }

    /**
     * Copies a server config answer into RemoteConfig.
     */
    private void storeConfig(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // Keys in the answer overwrite existing values. Keys the answer lacks keep their old
            // values.
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is stored as text, so a nested object is stored as its JSON text.
                RemoteConfig.getInstance().put(key, json.optString(key));
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "config: " + e);
        }
        // Launch settings are applied again so server values for orientation and the update flags
        // take effect.
        holdLaunchSettings();
    }

    /**
     * Unlike initGameConfig, these answers go to the game under code 4 and are not stored.
     */
    private void askConfig(String action, JSONObject request) {
        ask(action, request, new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                post(4, data, code);
            }
        });
    }

    public void getBlackConfig(String languageCode) {
        askConfig("blackConfig", params("language", languageCode));
    }

    public void getMailConfig(String eventname) {
        askConfig("mailConfig", params("event", eventname));
    }

    public void getDhmInfo(String eventname) {
        askConfig("dhmInfo", params("event", eventname));
    }

    public void getGameNoticeConfig() {
        askConfig("gameNotice", params());
    }

    public void getLoginNoticeConfig() {
        askConfig("loginNotice", params());
    }

    public void requestXyxConfig(String appKey) {
        ask("xyxConfig", params("appKey", appKey), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Stored only on success. A failed request keeps the previous value, which
                // getXyxConfigString returns.
                if (code == 0) {
                    xyxConfig = data;
                }
                post(4, data, code);
            }
        });
    }

    public void setDomainType(int domainType) {
        // Applies to later requests only. Requests already queued have been stamped.
        this.domainType = domainType;
    }

    public void setLogFlag(boolean logFlag) {
        // Log level 3 when logging is on, 1 when it is off.
        AdLogger.setEnabled(logFlag);
        AppLog.logLevel = logFlag ? 3 : 1;
    }

    /** Opens the program's database through its helper; a failure is logged and the game goes on. */
    public void openDB() {
        try {
            // Opens the database for writing (version 1, created or upgraded by its helper), then
            // closes it at once.
            new app.storage.sqlite.helper.database.DatabaseHelper(context, "game.db", null, 1).getWritableDatabase().close();
        } catch (RuntimeException e) {
            Logger2.error(TAG, "openDB failed: " + e);
        }
    }

    // ---- web, store and legal pages

    private boolean start(Intent intent) {
        // Starts from the screen when there is one, otherwise from the application context.
        // Returns false without either, or when no app takes the intent.
        Activity act = activity();
        try {
            if (act != null) {
                act.startActivity(intent);
            } else if (context != null) {
                // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                return false;
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger2.error(TAG, "cannot open " + intent + ": " + e);
            return false;
        }
    }

    private boolean view(String url) {
        // An empty URL returns false without trying anything.
        return !TextUtils.isEmpty(url) && start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Shows a page inside the game, in a dialog over the engine; full screen unless it is a small window. */
    private void showWeb(String url, String title, boolean fullScreen) {
        // Without a screen or a URL, the failure is logged and nothing opens.
        Activity act = activity();
        if (act == null || TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "no page to show: " + url);
            return;
        }
        // A plain WebView with default settings, so JavaScript stays off.
        WebView web = new WebView(act);
        web.loadUrl(url);
        // A full-screen theme without a title bar, or a default dialog for the small window.
        Dialog dialog = fullScreen ? new Dialog(act, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(act);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setContentView(web);
        dialog.show();
        // Registered so onActivityDestroy dismisses it with the screen.
        shownDialogs.add(dialog);
    }

    public void openUrl(String url) {
        view(url);
    }

    public void openInnerUrl(String url) {
        showWeb(url, null, true);
    }

    public void openDialogWeb(String url, String open_way) {
        // open_way is not used. The page always opens in the small window.
        showWeb(url, null, false);
    }

    public void openActivityWeb(String url, String open_way) {
        // "1" hands the page to an outside app. Any other value shows it inside the game, full
        // screen.
        if ("1".equals(open_way)) {
            view(url);
        } else {
            showWeb(url, null, true);
        }
    }

    public void openActivityPage() {
        showWeb(config("activityUrl"), null, true);
    }

    public void openActivityNotice() {
        showWeb(config("noticeUrl"), null, false);
    }

    public void OpenWebGLGame(String webUrl) {
        showWeb(webUrl, null, true);
    }

    public void openMarket(String pkgName) {
        // Opens the store page of the package through a market URI.
        view("market://details?id=" + pkgName);
    }

    public void openMarketPlus(String pkgName, String market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        // An empty market name leaves any store free to take the link.
        if (!TextUtils.isEmpty(market)) {
            intent.setPackage(market);
        }
        // If the chosen store is missing, the link is tried again with no store named.
        if (!start(intent)) {
            openMarket(pkgName);
        }
    }

    public void downloadApp(String appId) {
        // The app id is used as a package name.
        openMarket(appId);
    }

    public void openMoreGame() {
        view(config("moreGameUrl"));
    }

    public void openAppraise() {
        openMarket(getPkgName());
    }

    public void openRank() {
        showWeb(config("rankUrl"), null, true);
    }

    public void openPrivacyPolicy() {
        showWeb(config("privacyUrl"), null, true);
    }

    public void openUserAgreement() {
        showWeb(config("agreementUrl"), null, true);
    }

    public void openUserAgreementByWeb() {
        view(config("agreementUrl"));
    }

    public void openUserAgreementNoCompany() {
        showWeb(config("agreementNoCompanyUrl"), null, true);
    }

    public void openClientCenter(String title, String closeText, boolean hideRemove) {
        // The title becomes the dialog's title. closeText and hideRemove are not used.
        showWeb(config("clientCenterUrl"), title, true);
    }

    public void openFeedback() {
        openFeedback("", "");
    }

    public void openFeedback(String token) {
        openFeedback(token, "");
    }

    public void openFeedback(String token, String type) {
        String url = config("feedbackUrl");
        if (!TextUtils.isEmpty(url)) {
            // token and type are added as query parameters even when empty. A page with no query
            // ends with ?token=abc&type= for a token of abc.
            url = Uri.parse(url).buildUpon().appendQueryParameter("token", token).appendQueryParameter("type", type).build().toString();
        }
        showWeb(url, null, true);
    }

    /** Opens a deep link: 1 when an app took it, 0 when none could. */
    public int openDeepLink(String link) {
        boolean opened = view(link);
        // The outcome is reported whether or not an app opened the link.
        DeepLinkManager.getInstance().reportStatus(opened, link);
        return opened ? 1 : 0;
    }

    // ---- update

    /** Asks the server for the newest version; a newer one is offered (and cannot be skipped when forced). */
    public void getVerForNet() {
        // Sends the installed version name and code.
        ask("version", params("versionName", getVerName(), "versionCode", getVerCode()), new Answer() {
            @Override
            public void onAnswer(int code, final String data) {
                // The raw answer is kept and posted (code 17) before it is parsed, so the game
                // sees it even when it is not JSON or not a success.
                updateInfo = data;
                post(17, data);
                final JSONObject answer;
                try {
                    answer = new JSONObject(data);
                } catch (JSONException e) {
                    return;
                }
                // Only a success that names a higher version code goes on. With 12 installed, an
                // answer of 13 is offered and an answer of 12 is not.
                if (code != 0 || answer.optLong("versionCode") <= getVerCode()) {
                    return;
                }
                // Can set the force flag but never clear it.
                setForceUpdate(answer.optBoolean("force"));
                // A forced update is shown even when updates are hidden.
                if (isForceUpdate() || !StartSettings.getInstance().shouldHideUpdate()) {
                    // The answer arrives on the worker, so the dialog is shown from the main
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showUpdate(answer);
                        }
                    });
                }
            }
        });
    }

    private boolean isForceUpdate() {
        return StartSettings.getInstance().isForceUpdate();
    }

    /** The update dialog for the source the version answer names, downloading from the address it gives. */
    private void showUpdate(JSONObject answer) {
        // Skipped when the screen is gone or finishing.
        Activity act = activity();
        if (act == null || act.isFinishing()) {
            return;
        }
        // The answer's source, mode and retry fields describe where the update comes from.
        UpdateSource source = new UpdateSource(answer.optString("source"), answer.optInt("mode"), answer.optBoolean("retry"));
        UpdateDialogManager update = new UpdateDialogManager();
        // The download URL and countdown come from the answer. The force flag stops the player
        // from skipping.
        shownDialogs.add(update.show(act, source, answer.optString("url"), isForceUpdate(), answer.optInt("countDown")));
        // The progress dialog is registered as well, when the manager made one, so both close with
        // the screen.
        if (update.progressDialog != null) {
            shownDialogs.add(update.progressDialog);
        }
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void hideUpdateWin() {
        // Only sets the flag. Nothing in the bridge clears it.
        StartSettings.getInstance().setHideUpdate(true);
    }

    public void setForceUpdate(boolean finish) {
        // Only true is stored. false leaves the current flag as it is.
        if (finish) {
            StartSettings.getInstance().setForceUpdate(true);
        }
    }

    // ---- login and social

    /** Hands a social agent's result to the game's callback (no agent: not OK). */
    private static ParamsCallback toCallback(final ResultCallback callback) {
        // Adapts a social agent's result to the game's ResultCallback.
        return new ParamsCallback() {
            @Override
            public void onResult(app.core.tracking.SocialResult result) {
                // A null result counts as a failure with empty data.
                if (result == null) {
                    callback.onResult(false, "");
                } else {
                    // The result's data map is passed on as JSON text.
                    callback.onResult(result.isSuccess(), new JSONObject(result.getData()).toString());
                }
            }
        };
    }

    /** The game-center account as the game reads it (uid, session, nickname). */
    private static String accountInfo(MiAccountInfo account) {
        // Builds the account JSON the game reads: uid, session id and nickname.
        return params("uid", account.getUid(), "sessionId", account.getSessionId(), "nickname", account.getNikename()).toString();
    }

    /** Logs in through the game-center platform; the callback gets the account when it succeeded. */
    private void gameCenterLogin(final ResultCallback callback) {
        // Runs the platform login from the current screen.
        MiCommplatform.getInstance().miLogin(activity(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                // Success needs both code 0 and an account, so code 0 with no account still fails.
                boolean ok = code == 0 && account != null;
                callback.onResult(ok, ok ? accountInfo(account) : "");
            }
        });
    }

    /** Through the platform's social agent when one is loaded for it, else through the game-center platform. */
    public void login(int platform, ResultCallback callback) {
        // Without an agent for that platform, the login falls back to the game-center platform.
        if (SocialManager.getInstance().getAgent(platform) == null) {
            gameCenterLogin(callback);
            return;
        }
        SocialManager.getInstance().login(platform, toCallback(callback));
    }

    public void loginAndGetUserInfo(final int platform, final ResultCallback callback) {
        if (SocialManager.getInstance().getAgent(platform) == null) {
            gameCenterLogin(callback);
            return;
        }
        // Fetches user info only after a successful login. A failed or null result goes straight
        // to the callback as a failure.
        SocialManager.getInstance().login(platform, new ParamsCallback() {
            @Override
            public void onResult(app.core.tracking.SocialResult result) {
                if (result != null && result.isSuccess()) {
                    SocialManager.getInstance().updateUserInfo(platform, toCallback(callback));
                } else {
                    toCallback(callback).onResult(result);
                }
            }
        });
    }

    public void getUserInfo(int platform, ResultCallback callback) {
        if (SocialManager.getInstance().getAgent(platform) == null) {
            // Without an agent, this reads the platform's current account without logging in
            // again. No account means a failure with "".
            MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
            callback.onResult(account != null, account == null ? "" : accountInfo(account));
            return;
        }
        SocialManager.getInstance().updateUserInfo(platform, toCallback(callback));
    }

    public void getWeChatInfo(int platform) {
        SocialManager.getInstance().updateUserInfo(platform, 0);
    }

    public void setAccountId(String login) {
        // Null is stored as "". The next requests from ask carry the new id.
        accountId = login == null ? "" : login;
    }

    public void closeAccount() {
        ask("closeAccount", params(), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // The local id is cleared only on success. The game is sent no answer.
                if (code == 0) {
                    accountId = "";
                }
            }
        });
    }

    public void getAccountLevel() {
        ask("accountLevel", params(), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // The game gets the raw data under code 28, without the state.
                post(28, data);
            }
        });
    }

    public void share(HashMap<String, String> shareParams) {
        SocialManager.getInstance().share(shareParams);
    }

    public void openWxCustomer(String customerKey, String forwardUrl, ResultCallback callback) {
        SocialManager.getInstance().openWxCustomer(customerKey, forwardUrl, toCallback(callback));
    }

    public void openMiniProgram(String id, String userPath) {
        SocialManager.getInstance().launchMiniProgram(1, id, userPath);
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialManager.getInstance().isSupportSocialAgent(type);
    }

    // ---- identity

    /** The local format check of an identity card number. */
    public boolean identityCardVerification(String identityCard) {
        // Valid when the number is not empty and validateIdNumber returns empty or null text. Only
        // the format is checked here.
        return !TextUtils.isEmpty(identityCard) && TextUtils.isEmpty(IdCardVerifier.validateIdNumber(identityCard));
    }

    /** Sends name and number to the real-name service; its answer goes to the engine (code 24). */
    public void certification(final String userName, final String userIdCard) {
        // Runs on the worker, so it waits behind any queued server requests.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = RealNameService.certify(userName, userIdCard);
                // A missing code counts as 1. Any non-zero answer sets the state back to 0, even
                // after an earlier success.
                authState = answer.optInt("code", 1) == 0 ? 1 : 0;
                post(24, answer.toString());
            }
        });
    }

    /** Opens the real-name step: the platform's real-name screen, unless verified; the outcome goes to the engine. */
    public void openAuth() {
        // Once verified, the result is posted at once without the platform. Every post carries
        // code 0 or 1 and the force-close flag.
        if (authState == 1) {
            post(24, params("code", 0, "forceClose", authForceClose).toString());
        } else {
            // The platform's real-name screen runs when the player is not yet verified.
            MiCommplatform.getInstance().realNameVerify(new OnRealNameVerifyProcessListener() {
                @Override
                public void onSuccess() {
                    authState = 1;
                    post(24, params("code", 0, "forceClose", authForceClose).toString());
                }

                @Override
                public void onFailure() {
                    // A failure leaves authState as it was.
                    post(24, params("code", 1, "forceClose", authForceClose).toString());
                }

                // Nothing is posted when the progress closes.
                @Override
                public void closeProgress() {
                }
            });
        }
    }

    public void setAuthForceClose(boolean isForceClose) {
        authForceClose = isForceClose;
    }

    /** 1 when the player's real name is verified, else 0. */
    public int authState() {
        return authState;
    }

    // ---- game-server features

    public void cashMoney(final int coinSum, String appName, String appPkg, final float cashRate, int cashType) {
        // The rate goes to the server with the coins.
        ask("cashMoney", params("coinSum", coinSum, "appName", appName, "appPkg", appPkg, "cashRate", cashRate, "cashType", cashType), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Posts (coins, cash, data) under code 5. For example, 1000 coins at a rate of
                // 0.01 on success gives 10, rounded to the nearest whole. A failure gives 0.
                post(5, coinSum, code == 0 ? Math.round(coinSum * cashRate) : 0, data);
            }
        });
    }

    public void getCashConfig() {
        ask("cashConfig", params(), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Posts the config under code 5 with both counts 0.
                post(5, 0, 0, data);
            }
        });
    }

    public void netCashAwardCoins(int coinSum) {
        // Every netCash call posts under code 7 as (state, action, data), so the action name tells
        // the answers apart.
        askAndPost(7, "netCashAwardCoins", params("coinSum", coinSum));
    }

    public void netCashBindAL(String alNum) {
        askAndPost(7, "netCashBindAL", params("alNum", alNum));
    }

    public void netCashBindWX(String code, String appId, String state, String devote) {
        askAndPost(7, "netCashBindWX", params("code", code, "appId", appId, "state", state, "devote", devote));
    }

    public void netCashCustomWithDraw(String level, float devote) {
        askAndPost(7, "netCashCustomWithDraw", params("level", level, "devote", devote));
    }

    public void netCashEnterWallet() {
        askAndPost(7, "netCashEnterWallet", params());
    }

    public void netCashGetCoins() {
        askAndPost(7, "netCashGetCoins", params());
    }

    public void netCashGetNewWithDraw(String openId, String ticket, float coinCount) {
        askAndPost(7, "netCashGetNewWithDraw", params("openId", openId, "ticket", ticket, "coinCount", coinCount));
    }

    public void netCashGetPiggly() {
        askAndPost(7, "netCashGetPiggly", params());
    }

    public void netCashGetPigglyInfo() {
        askAndPost(7, "netCashGetPigglyInfo", params());
    }

    public void netCashGetRecordRequire(String openId) {
        askAndPost(7, "netCashGetRecordRequire", params("openId", openId));
    }

    public void netCashGetRequireWithDraw(String openId, String cashId, float coinCount) {
        askAndPost(7, "netCashGetRequireWithDraw", params("openId", openId, "cashId", cashId, "coinCount", coinCount));
    }

    public void netCashGetRequireWithDraw(String openId, String cashId, int coinCount) {
        // Same action as the float form. Here the coin count goes to the server as a whole number.
        askAndPost(7, "netCashGetRequireWithDraw", params("openId", openId, "cashId", cashId, "coinCount", coinCount));
    }

    public void netCashGetUserInfo(String openId, String levelTag) {
        askAndPost(7, "netCashGetUserInfo", params("openId", openId, "levelTag", levelTag));
    }

    public void netCashGetWithDrawConfig() {
        askAndPost(7, "netCashGetWithDrawConfig", params());
    }

    public void netCashLimitWithdraw(String levelTag, int GiftCount, float devote) {
        askAndPost(7, "netCashLimitWithdraw", params("levelTag", levelTag, "giftCount", GiftCount, "devote", devote));
    }

    public void netCashLogin() {
        askAndPost(7, "netCashLogin", params());
    }

    public void netCashQuickAward(int type, String openId, int lev) {
        askAndPost(7, "netCashQuickAward", params("type", type, "openId", openId, "level", lev));
    }

    public void netCashWXLogin(String code, String appId, String state, String devote) {
        askAndPost(7, "netCashWXLogin", params("code", code, "appId", appId, "state", state, "devote", devote));
    }

    public void netCashWithDrawCoins(String openId, int accountType, float coinCount) {
        askAndPost(7, "netCashWithDrawCoins", params("openId", openId, "accountType", accountType, "coinCount", coinCount));
    }

    public void netCashWithdraw(String levelTag, int GiftCount, float devote) {
        askAndPost(7, "netCashWithdraw", params("levelTag", levelTag, "giftCount", GiftCount, "devote", devote));
    }

    public void getInviteInfo() {
        // The invite calls share code 8, told apart by action.
        askAndPost(8, "inviteInfo", params());
    }

    public void getInviteDevoteList(int page, int size) {
        askAndPost(8, "inviteDevoteList", params("page", page, "size", size));
    }

    public void getInviteDrawList(int page, int size) {
        askAndPost(8, "inviteDrawList", params("page", page, "size", size));
    }

    public void inviteADReport(int adType) {
        askAndPost(8, "inviteADReport", params("adType", adType));
    }

    public void inviteBindWX(String code, String appId, String state, String devote) {
        askAndPost(8, "inviteBindWX", params("code", code, "appId", appId, "state", state, "devote", devote));
    }

    public void inviteGetRankInfo() {
        askAndPost(8, "inviteRankInfo", params());
    }

    public void inviteLogin() {
        askAndPost(8, "inviteLogin", params());
    }

    public void invitePassReport(int level) {
        askAndPost(8, "invitePassReport", params("level", level));
    }

    public void inviteShare() {
        askAndPost(8, "inviteShare", params());
    }

    public void inviteVisit() {
        askAndPost(8, "inviteVisit", params());
    }

    public void inviteWithDraw(int subject, float linkRate) {
        askAndPost(8, "inviteWithDraw", params("subject", subject, "linkRate", linkRate));
    }

    public void getHbGroupMsg(int type, String id) {
        // The chat and red-packet group calls share code 12.
        askAndPost(12, "hbGroupMsg", params("type", type, "id", id));
    }

    public void getChatList() {
        askAndPost(12, "chatList", params());
    }

    public void getIntegralData() {
        // Posts under code 6 as (action, data), the same code sumbitRankData uses.
        askAndPostData(6, "integralData", params());
    }

    public void reportIntegral(String data) {
        askAndPostData(6, "reportIntegral", params("data", data));
    }

    public void openIntegralActivity() {
        showWeb(config("integralUrl"), null, true);
    }

    public void openNewIntegralActivity(String jsonString) {
        openIntegral(config("integralUrl"), jsonString);
    }

    public void openNewIntegralActivityV3(String jsonString) {
        openIntegral(config("integralV3Url"), jsonString);
    }

    private void openIntegral(String url, String jsonString) {
        // A missing URL reaches showWeb empty, which logs and opens nothing.
        if (!TextUtils.isEmpty(url)) {
            // The game's JSON is added as a URL-encoded "data" query parameter.
            url = Uri.parse(url).buildUpon().appendQueryParameter("data", jsonString).build().toString();
        }
        showWeb(url, null, true);
    }

    public void getQuestionWinConfig() {
        askAndPostData(13, "questionWinConfig", params());
    }

    public void openQuestionnaire(String title) {
        // Sends the questionnaire's title to the server.
        ask("questionnaire", params("title", title), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Set to 1 on success and never reset to 0.
                if (code == 0) {
                    questionResState = 1;
                }
                // The game gets two posts: the data under code 13, then a success flag under code
                // 27.
                post(13, "questionnaire", data);
                post(27, code == 0);
            }
        });
    }

    public void openQuestionH5(String Url) {
        showWeb(Url, null, true);
    }

    /** 1 once the player has answered the questionnaire. */
    public int getQuestionResState() {
        return questionResState;
    }

    public void getSurveyWinConfig() {
        askAndPostData(16, "surveyWinConfig", params());
    }

    public void getSurveyVerForNet() {
        ask("surveyVersion", params(), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Set on success and never reset to 0.
                if (code == 0) {
                    surveyResState = 1;
                }
                post(16, "surveyVersion", data);
            }
        });
    }

    /** 1 once the survey is known from the server. */
    public int getSurveyResState() {
        return surveyResState;
    }

    public void openSurveyH5(String Url) {
        showWeb(Url, null, true);
    }

    public void useCDKey(final String cdKey) {
        ask("cdkey", params("cdkey", cdKey), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // Posts the result code as text, the key that was used and the data under code 14.
                post(14, String.valueOf(code), cdKey, data);
            }
        });
    }

    public void pvpAdReport(int actionType) {
        // The pvp calls share code 15, told apart by action.
        askAndPost(15, "pvpAdReport", params("actionType", actionType));
    }

    public void pvpBindWX(String type, String openId, String referUserName) {
        askAndPost(15, "pvpBindWX", params("type", type, "openId", openId, "referUserName", referUserName));
    }

    public void pvpGameStart(String dayNumer) {
        // The argument is sent under the key "dayNumber".
        askAndPost(15, "pvpGameStart", params("dayNumber", dayNumer));
    }

    public void pvpLogin(String type, String openId, String UserFace) {
        askAndPost(15, "pvpLogin", params("type", type, "openId", openId, "userFace", UserFace));
    }

    public void pvpReceiveAward(String appName) {
        askAndPost(15, "pvpReceiveAward", params("appName", appName));
    }

    public void pvpTicketReport(int actionType, int ticketNum) {
        askAndPost(15, "pvpTicketReport", params("actionType", actionType, "ticketNum", ticketNum));
    }

    public void pvpWithDraw(String withIndex) {
        askAndPost(15, "pvpWithDraw", params("withIndex", withIndex));
    }

    public void pvpWithDrawList(int mount, int price) {
        askAndPost(15, "pvpWithDrawList", params("mount", mount, "price", price));
    }

    /** Asks the game-system service; the engine gets (action, state, answer) under code 23. */
    private void askGameSystem(final String action, JSONObject request) {
        try {
            // Empty until setGameSystemUrl is called. Any url or version keys the caller set are
            // overwritten.
            request.put("url", gameSystemUrl).put("version", gameSystemVersion);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }
        ask(action, request, new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                // The order here is (action, state, data), unlike askAndPost's (state, action,
                // data).
                post(23, action, code, data);
            }
        });
    }

    public void gameSystemBind(String deviceNumber, String pageId, String uuid, String userToken, String appid, int registerPosition) {
        askGameSystem("gameSystemBind", params("deviceNumber", deviceNumber, "pageId", pageId, "uuid", uuid, "userToken", userToken,
                "appid", appid, "registerPosition", registerPosition));
    }

    public void gameSystemLogin(int code, String phoneNumber, String pageId, String userToken, String appid, int registerPosition,
                                int userRegisterStartTime, int userLoginTime, int userMonthlyCard, HashMap<String, String> params,
                                String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // The action name carries the code, so code 3 asks "gameSystem3". The params map is sent
        // as a nested JSON object.
        askGameSystem("gameSystem" + code, params("code", code, "phoneNumber", phoneNumber, "pageId", pageId, "userToken", userToken,
                "appid", appid, "registerPosition", registerPosition, "userRegisterStartTime", userRegisterStartTime,
                "userLoginTime", userLoginTime, "userMonthlyCard", userMonthlyCard, "params", params, "gameType", gameType,
                "cloudModuleId", cloudModuleId, "cloudMonitoringGameId", cloudMonitoringGameId));
    }

    public void gameSystemLogin(int code, String phoneNumber, String pageId, String userToken, String appid, int registerPosition,
                                int userRegisterStartTime, int userLoginTime, int userMonthlyCard, String userLevel,
                                String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        askGameSystem("gameSystem" + code, params("code", code, "phoneNumber", phoneNumber, "pageId", pageId, "userToken", userToken,
                "appid", appid, "registerPosition", registerPosition, "userRegisterStartTime", userRegisterStartTime,
                "userLoginTime", userLoginTime, "userMonthlyCard", userMonthlyCard, "userLevel", userLevel, "gameType", gameType,
                "cloudModuleId", cloudModuleId, "cloudMonitoringGameId", cloudMonitoringGameId));
    }

    public void gameSystemReport(int code, String eventName, int level, int score, int duration, HashMap<String, String> params,
                                 String gameType, String userToken) {
        askGameSystem("gameSystem" + code, params("code", code, "eventName", eventName, "level", level, "score", score,
                "duration", duration, "params", params, "gameType", gameType, "userToken", userToken));
    }

    public void gameSystemReport(int code, String eventName, int level, int score, int duration, String params,
                                 String gameType, String userToken) {
        // Here params is text, so it is sent as a string field rather than a nested object.
        askGameSystem("gameSystem" + code, params("code", code, "eventName", eventName, "level", level, "score", score,
                "duration", duration, "params", params, "gameType", gameType, "userToken", userToken));
    }

    public void setGameSystemUrl(String kafkaUrl, String version) {
        // Null becomes "". Only later game-system requests use the new values.
        gameSystemUrl = kafkaUrl == null ? "" : kafkaUrl;
        gameSystemVersion = version == null ? "" : version;
    }

    public void getUserSysInfo(String eventName) {
        askGameSystem("userSysInfo", params("eventName", eventName));
    }

    public void reportUserData(String data) {
        askGameSystem("reportUserData", params("data", data));
    }

    public void getReportUserData() {
        askGameSystem("getReportUserData", params());
    }

    /** Fetches the list of words to hide from the server. */
    public void wordFilterUpdate() {
        // Sends how many words the bridge already holds.
        ask("wordFilter", params("count", filterWords.size()), new Answer() {
            @Override
            public void onAnswer(int code, String data) {
                JSONArray words;
                try {
                    // Answer data that is not JSON leaves the list as it was.
                    words = new JSONObject(data).optJSONArray("words");
                } catch (JSONException e) {
                    return;
                }
                // The list is replaced only on success with a "words" array present. Anything else
                // keeps the old list.
                if (code == 0 && words != null) {
                    filterWords.clear();
                    for (int i = 0; i < words.length(); i++) {
                        // Empty entries are skipped.
                        if (!TextUtils.isEmpty(words.optString(i))) {
                            filterWords.add(words.optString(i));
                        }
                    }
                }
            }
        });
    }

    /** The text with every listed word replaced by stars. */
    public String wordFilter(String s) {
        // Null text becomes "".
        if (s == null) {
            return "";
        }
        for (String word : filterWords) {
            // Words are replaced in list order, case-sensitive, each by as many stars as it has
            // characters. With the list ["bad"], "so bad" becomes "so ***". Text already starred
            // cannot match a later word.
            s = s.replace(word, TextUtils.join("", Collections.nCopies(word.length(), "*")));
        }
        return s;
    }

    // ---- ads

    public void openAd(String ad_name) {
        // Opens the named ad with type 0.
        SdkCore.getInstance().openAd(ad_name, 0);
    }

    public void openAd(String pic, int type, int ARect, int enablebtn, int time) {
        // pic is used as the ad name. ARect, enablebtn and time are not used.
        SdkCore.getInstance().openAd(pic, type);
    }

    public void closeAd(String ad_name) {
        SdkCore.getInstance().closeAd(ad_name);
    }

    public void openYsAd(String ad_name, int type, int offsetY, int time) {
        // offsetY and time are not used, and neither is the size limit in the next form.
        SdkCore.getInstance().openAd(ad_name, type);
    }

    public void openYsAdLimitSize(String ad_name, int type, int ARect, int offsetY, int time, int LimitHeight) {
        SdkCore.getInstance().openAd(ad_name, type);
    }

    public void showMsgAD(String text, String type) {
        // type is the ad name and opens as a template ad. text is not used.
        SdkCore.getInstance().openAd(type, AdHost.TYPE_TEMPLATE);
    }

    public void closeMSGAD(String ad_name) {
        SdkCore.getInstance().closeAd(ad_name);
    }

    public void openAutoPos(String type) {
        SdkCore.getInstance().openAd(type, 0);
    }

    public void closeAutoPos(String type) {
        SdkCore.getInstance().closeAd(type);
    }

    public void exposure(String scene, String source) {
        // Reports an exposure for the scene, with the source.
        AdHost.reportEvent(scene, AdHost.Tracker.EXPOSURE, source);
    }

    public void updateADCfg() {
        SdkCore.getInstance().updateConfig();
    }

    /** The game's hide-ads flag, kept where the game screen's lifecycle reads it (1 = hidden). */
    public void setHideAdFlag(int autoFlag) {
        // Written straight into the deep-link state, which getHideAdFlag reads back.
        DeepLinkState.getInstance().hideAdFlag = autoFlag;
    }

    public int getHideAdFlag() {
        return DeepLinkState.getInstance().getHideAdFlag();
    }

    public void gameHolidays() {
    }

    public void xyxAdClickExposure(boolean isVideo, String ad_pos) {
        // The video flag is sent as "true" or "false".
        AdHost.reportEvent(ad_pos, AdHost.Tracker.CLICK, String.valueOf(isVideo));
    }

    public void pullLaunchAppList(String localName) {
    }

    public boolean isAdReady(String adType) {
        return SdkCore.getInstance().isAdReady(adType);
    }

    public boolean isAdTypeExist(String type) {
        return SdkCore.getInstance().isAdTypeExist(type);
    }

    /** Whether an ad position the ad core knows is open at the level the game has reached (minLevel or above). */
    public boolean isAdBeOpenInLevel(String adName, int minLevel) {
        // level is the highest numbered level the game has reported, 0 before any. With minLevel 5
        // and level 4 reached, this is false even when the ad exists.
        return SdkCore.getInstance().isAdTypeExist(adName) && level >= minLevel;
    }

    /** A parameter of an ad position in the ad-id config; "" when the config or the position lacks it. */
    public String getAdPositionParam(String posType, String ad_name) {
        // Loads the ad-id config on each call. Before initContext there is no config, and the
        // result is "".
        app.config.xml.parse.settings.AdIdConfig config = context == null ? null : app.config.xml.parse.settings.AdIdConfig.load(context);
        if (config != null) {
            for (app.config.xml.parse.settings.AdIdConfig.Slot position : config.slots) {
                // The first slot with a matching id that holds the key wins.
                if (TextUtils.equals(position.id, posType) && position.params.containsKey(ad_name)) {
                    return position.params.get(ad_name);
                }
            }
        }
        return "";
    }

    public int getBannerHeight(String adFullPosCode) {
        // The position code is not used. Every position gets the same banner height.
        return SdkCore.getInstance().getBannerHeight();
    }

    /** How many video ads the ad config's limit lets the game open ("videoLimit"; none when it sets no limit). */
    public int getVideoLimitOpenNum() {
        try {
            // A missing or non-numeric limit gives 0.
            return Integer.parseInt(getConfigValue("videoLimit"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- pay and orders, through the game-center platform

    /** The pay channels the player may be offered first (MiBuyInfo's pay type). */
    public static final int PAY_TYPE_ZFB = 0;
    /**
     * The pay channel offered first when no type is given.
     */
    public static final int PAY_TYPE_WX = 1;
    /** The states of an order in the bridge's record: paid and not yet delivered (lost), delivered. */
    private static final int ORDER_PAID = 1;
    private static final int ORDER_DELIVERED = 2;
    /**
     * Starts on PAY_TYPE_ZFB until setPayWxFirst changes it.
     */
    private volatile int payType = PAY_TYPE_ZFB;
    private volatile boolean consumeOrderSwitch;

    private static int toInt(String value, int defaultValue) {
        try {
            // Trims first, so " 3 " gives 3. Null or non-numeric text gives the default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Pays one billing point through the game-center platform: the game gets (result, payCode, price, orderId) under
     * code 11, the result being the platform's code (0 paid); a paid order is kept as not delivered until the game
     * consumes it.
     */
    private void pay(final int payCode, int count, final int type, String cpData) {
        // A fresh order id for each pay: 32 hex characters, a UUID without its dashes.
        final String orderId = UUID.randomUUID().toString().replace("-", "");
        // An unknown billing point still goes to the platform, with an empty price.
        JSONObject item = feeItem(String.valueOf(payCode));
        final String price = item == null ? "" : item.optString("price");
        MiBuyInfo buy = new MiBuyInfo();
        buy.setCpOrderId(orderId);
        buy.setProductCode(String.valueOf(payCode));
        // A count of 0 or less is sent as 1.
        buy.setCount(count > 0 ? count : 1);
        buy.setCpUserInfo(cpData == null ? "" : cpData);
        buy.setPayType(type);
        // The platform pays from the current screen.
        MiCommplatform.getInstance().miUniPay(activity(), buy, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Only a paid order enters the record, so cancelled or failed pays leave no trace
                // there.
                if (code == 0) {
                    putOrder(params("orderId", orderId, "payCode", payCode, "price", price, "payType", type, "state", ORDER_PAID));
                }
                // The game always gets the platform's code as text, so "0" means paid.
                post(11, String.valueOf(code), payCode, price, orderId);
            }
        });
    }

    /** Parameters by name (payCode, prounitNmber, type, cp_data), as the other forms take them. */
    private void pay(int payCode, Map<String, String> params) {
        // The keys are read by their exact names. A missing count is 1, and a missing type uses
        // the current default pay type.
        String count = params.get("prounitNmber");
        String type = params.get("type");
        pay(payCode, count == null ? 1 : toInt(count, 1), type == null ? payType : toInt(type, payType), params.get("cp_data"));
    }

    public void orderPay(int payCode) {
        pay(payCode, 1, payType, "");
    }

    public void orderPay(int payCode, int bindGuest) {
        // bindGuest is not used.
        pay(payCode, 1, payType, "");
    }

    public void orderPay(HashMap<String, String> params) {
        String payCode = params.get("payCode");
        // A missing payCode is paid as billing point 0.
        orderPay(payCode == null ? 0 : toInt(payCode, 0), params);
    }

    public void orderPay(int payCode, HashMap<String, String> params) {
        pay(payCode, params);
    }

    public void orderPay(String params) {
        // Every JSON value becomes text. For example, {"payCode":"101","prounitNmber":"2"} pays
        // billing point 101 twice.
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(params);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            // Bad JSON leaves the map empty, so billing point 0 is paid once.
            Logger2.error(TAG, "pay: " + e);
        }
        orderPay(map);
    }

    public void orderPay(int order_code, String prounitNmber) {
        // A count that is not a number is paid once.
        pay(order_code, toInt(prounitNmber, 1), payType, "");
    }

    public void orderPay(int order_code, int type, String prounitNmber) {
        pay(order_code, toInt(prounitNmber, 1), type, "");
    }

    public void orderPay(int order_code, int type, int prounitNmber, String bindUser) {
        // bindUser is not used.
        pay(order_code, prounitNmber, type, "");
    }

    public void orderPay(int order_code, int type, String prounitNmber, String cp_data, int fee_index, String pay_trade, String bindUser, String dataGroup) {
        // fee_index, pay_trade, bindUser and dataGroup are not used; the next form also ignores
        // ext.
        pay(order_code, toInt(prounitNmber, 1), type, cp_data);
    }

    public void orderPay(int order_code, int type, String prounitNmber, String cp_data, int fee_index, String pay_trade, String bindUser, String dataGroup, String ext) {
        pay(order_code, toInt(prounitNmber, 1), type, cp_data);
    }

    public void orderPayWithType(int payCode, int prounitNmber, int type, String ness) {
        // ness is passed on as the platform's user data.
        pay(payCode, prounitNmber, type, ness);
    }

    public void setPayWxFirst() {
        // Applies to later pays without an explicit type.
        payType = PAY_TYPE_WX;
    }

    public void setPayZfbFirst() {
        payType = PAY_TYPE_ZFB;
    }

    /** Tells the player that the pay did not go through. */
    public void showPayFailDialog() {
        Activity act = activity();
        if (act == null || act.isFinishing()) {
            return;
        }
        // Registered so the dialog closes with the screen.
        shownDialogs.add(new AlertDialog.Builder(act)
                .setMessage(R.string.gc_pay_failed)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    // the bridge's record of the orders paid through the platform, kept across starts

    private SharedPreferences orderPrefs() {
        // The same file as the install uuid. Needs initContext first.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The whole record is one JSON object kept as a single string, keyed by order id, and parsed
     * again on every call.
     */
    private synchronized JSONObject orders() {
        try {
            // An empty record reads as {}. A corrupt one reads as empty.
            return new JSONObject(orderPrefs().getString("orders", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Synchronized like orders(), so two writers cannot interleave their read-change-write.
     */
    private synchronized void putOrder(JSONObject order) {
        JSONObject all = orders();
        try {
            // An order with an id already in the record replaces the old entry.
            all.put(order.optString("orderId"), order);
        } catch (JSONException e) {
            Logger2.error(TAG, e.toString());
        }
        // Written asynchronously with apply.
        orderPrefs().edit().putString("orders", all.toString()).apply();
    }

    /** The paid orders the game has not consumed yet. */
    private JSONArray lostOrders() {
        // Lists every order still in the paid state.
        JSONArray lost = new JSONArray();
        JSONObject all = orders();
        for (java.util.Iterator<String> ids = all.keys(); ids.hasNext(); ) {
            JSONObject order = all.optJSONObject(ids.next());
            // Delivered orders and entries that are not objects are skipped.
            if (order != null && order.optInt("state") == ORDER_PAID) {
                lost.put(order);
            }
        }
        return lost;
    }

    /** Hands a recorded order to the game's pay callback (code 11); an order not in the record is unpaid. */
    private void postOrder(String orderId, JSONObject order) {
        // Answers the game on code 11 the way a fresh pay does.
        if (order == null) {
            // An unknown id answers with code -18003, billing point 0 and an empty price.
            post(11, String.valueOf(-18003), 0, "", orderId);
        } else {
            // A known id answers "0" whether it is still paid or already delivered.
            post(11, "0", order.optInt("payCode"), order.optString("price"), orderId);
        }
    }

    /** Hands each paid order that the game has not consumed to it again. */
    public void replenishmentPayOrder() {
        // Each paid, undelivered order is posted again. These orders stay in the paid state until
        // delivered, so each call repeats them.
        JSONArray lost = lostOrders();
        for (int i = 0; i < lost.length(); i++) {
            JSONObject order = lost.optJSONObject(i);
            postOrder(order.optString("orderId"), order);
        }
    }

    public void checkOrderId(String orderId) {
        getOrderData(orderId);
    }

    public void getOrderData(String orderid) {
        // Looks the id up in the record and posts it through postOrder.
        postOrder(orderid, orders().optJSONObject(orderid));
    }

    public void getOrderDataV3(String orderid) {
        getOrderData(orderid);
    }

    public void getLostOrderData() {
        replenishmentPayOrder();
    }

    public void getLostOrderDataV3() {
        replenishmentPayOrder();
    }

    /** The billing points (config "feeInfo") go to the game as config data (code 4). */
    public void getProdouctData() {
        // The billing points go under code 4 with state 0, like a config answer.
        post(4, getDefaultFeeInfo(), 0);
    }

    public void getProdouctDataV3() {
        getProdouctData();
    }

    /** Marks a paid order delivered; false when the record has no paid order of that id. */
    private boolean deliver(String id) {
        // Only a paid order moves to delivered. An unknown or already delivered id gives false, so
        // a second consume of the same order fails.
        JSONObject order = orders().optJSONObject(id);
        if (order == null || order.optInt("state") != ORDER_PAID) {
            return false;
        }
        try {
            // put returns the same order, so the record is written back with the new state.
            putOrder(order.put("state", ORDER_DELIVERED));
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public void updateOrderState(String id) {
        // The outcome of delivering is not reported.
        deliver(id);
    }

    public void updateOrderStateV3(String id) {
        deliver(id);
    }

    /** Whether Alipay and WeChat orders wait for delivery ("1"/"0"), to the game under code 26. */
    public void getUnshippedOrderListInThread() {
        // Runs on the worker, behind any queued server requests.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                JSONArray lost = lostOrders();
                boolean zfb = false;
                boolean wx = false;
                for (int i = 0; i < lost.length(); i++) {
                    // Only types 0 and 1 count. An order of any other type sets neither flag.
                    int type = lost.optJSONObject(i).optInt("payType");
                    zfb |= type == PAY_TYPE_ZFB;
                    wx |= type == PAY_TYPE_WX;
                }
                // Posts "1" or "0" for each of the two pay types under code 26.
                post(26, zfb ? "1" : "0", wx ? "1" : "0");
            }
        });
    }

    /** The paid orders not yet delivered, as a JSON array. */
    public String getUnshippedOrderList() {
        return lostOrders().toString();
    }

    public void setConsumeOrderSwitch(boolean falg) {
        consumeOrderSwitch = falg;
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    /** Delivers a paid order: its record as JSON, or "" when there is no paid order of that id to consume. */
    public String consumePayOrder(String orderId) {
        // The record is read again after delivery, so the returned JSON shows the delivered state.
        return deliver(orderId) ? orders().optJSONObject(orderId).toString() : "";
    }

    /** Pay is ready once the platform has been started with the game's app info. */
    public boolean isPayReady() {
        // True once the platform holds app info, as initContext gives it.
        return MiCommplatform.getInstance().getMiAppInfo() != null;
    }

    public boolean isBillingPointExist(String point) {
        return feeItem(point) != null;
    }

    public int getDefaultPayType() {
        return payType;
    }

    public int getChargeStatus() {
        return configInt("chargeStatus");
    }

    public int getGiftCtrlFlagUse(int i) {
        return configInt("giftCtrl" + i);
    }

    // the billing points: config "feeInfo", a JSON object of fee types, each a list of items {"id", "price", ...}

    private JSONObject feeTable() {
        // Parsed from the config on every call. A missing or invalid table is empty.
        try {
            return new JSONObject(config("feeInfo"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The item of the billing point (its id) in any fee type, or null. */
    private JSONObject feeItem(String point) {
        JSONObject table = feeTable();
        // Searches the fee types in the table's key order and returns the first item whose id text
        // matches.
        for (java.util.Iterator<String> types = table.keys(); types.hasNext(); ) {
            JSONArray items = table.optJSONArray(types.next());
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Ids are compared as text, so a numeric id of 101 matches the point "101".
                if (item != null && item.optString("id").equals(point)) {
                    return item;
                }
            }
        }
        return null;
    }

    public String getDefaultFeeInfo() {
        return feeTable().toString();
    }

    /** The first item of the fee type. */
    public String getDefaultFeeItem(int type) {
        // The fee type is looked up under its number as text, so type 2 reads key "2".
        JSONArray items = feeTable().optJSONArray(String.valueOf(type));
        // Returns the first item, or "" for an unknown or empty type.
        JSONObject item = items == null ? null : items.optJSONObject(0);
        return item == null ? "" : item.toString();
    }

    public String getFeeInfoByType(int type) {
        JSONArray items = feeTable().optJSONArray(String.valueOf(type));
        return items == null ? "" : items.toString();
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        JSONArray items = feeTable().optJSONArray(String.valueOf(type));
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // optInt also accepts an id stored as numeric text. An item with no id reads as -1.
            if (item != null && item.optInt("id", -1) == id) {
                return item.toString();
            }
        }
        return "";
    }

    // ---- analytics: the agents pre-init at start and run in full only after the player's consent (App hands it on
    // through ConsentManager); until then the game's tracking calls are dropped

    private final app.core.store.AnalyticsAgent analytics = new com.tt.analytics.UmengAnalyticsAdapter();
    /**
     * The tracking agent is used only by reportPayResult and is enabled through isEnabled on
     * consent.
     */
    private final app.core.tracking.TrackingAgent tracking = new com.talmetec.UmengAnalytics();
    /**
     * Stays false until the first consent. Every analytics call checks it first.
     */
    private volatile boolean analyticsOn;
    /** Parameters added to each later event (setTjParameter, setCommonParameter, scene and game name). */
    private final Map<String, String> commonParameters = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Stored by setNodeInfo and returned by getAutoNodeInfo.
     */
    private volatile String nodeInfo = "";

    /** At the start of the program: pre-inits the agents and starts them in full once the player consents. */
    public void applicationOnCreate(final android.app.Application application) {
        // Each start begins with analytics off. Only the pre-init runs before consent.
        analyticsOn = false;
        analytics.applicationOnCreate(application);
        // The consent callback decides when the agents start in full.
        app.pay.bridge.ConsentManager.getInstance().setCallback(new app.pay.bridge.ConsentManager.Callback() {
            @Override
            public void onConsent(boolean consent) {
                // Only the first yes starts the agents. A no, or a repeated yes, changes nothing,
                // and a later no does not stop them.
                if (consent && !analyticsOn) {
                    analytics.init(application);
                    tracking.isEnabled(application);
                    com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().init(application);
                    analyticsOn = true;
                }
            }
        });
    }

    /**
     * Every value is turned into text, so null becomes "null". A trailing key with no value is
     * dropped.
     */
    private static HashMap<String, String> pairs(Object... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        return map;
    }

    /**
     * Reads a JSON object into text values.
     */
    private static HashMap<String, String> pairs(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            // Bad JSON gives an empty map.
            Logger2.error(TAG, e.toString());
        }
        return map;
    }

    private HashMap<String, String> withCommon(Map<String, String> values) {
        // Starts from a copy of the common parameters.
        HashMap<String, String> map = new HashMap<>(commonParameters);
        if (values != null) {
            // The event's own values override common parameters of the same name.
            map.putAll(values);
        }
        return map;
    }

    /** A call with no counterpart in the agent: an event named after it, to the agent and to OneTrack. */
    private void report(String name, HashMap<String, String> values) {
        // Dropped before consent. After it, the same event goes to both the agent and the tracking
        // manager.
        if (analyticsOn) {
            HashMap<String, String> map = withCommon(values);
            analytics.event(context, name, map);
            // The tracking manager takes Object values, so the map is copied into that type.
            com.xiaomi.ad.common.onetrack.OneTrackManager.getInstance().trackEvent(name, new HashMap<String, Object>(map));
        }
    }

    public void bonus(double coins, int bonus) {
        if (analyticsOn) {
            analytics.bonus(coins, bonus);
        }
    }

    public void bonus(String bonusId, int count, double cost, int level) {
        if (analyticsOn) {
            analytics.bonus(bonusId, count, cost, level);
        }
    }

    public void buy(String item, int itemnumber, double priceInVirtualCurrency) {
        if (analyticsOn) {
            analytics.buy(item, itemnumber, priceInVirtualCurrency);
        }
    }

    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
        if (analyticsOn) {
            analytics.use(item, itemNumber, priceInVirtualCurrency);
        }
    }

    /** The bridge keeps no order's amounts, so the result goes as an event with the order id. */
    public void TJChargeResult(String orderid) {
        // Sends a custom event carrying the order id.
        TJCustomEvent("TJChargeResult", pairs("orderid", orderid));
    }

    public void TJCustomEvent(String eventId) {
        // An event with no values of its own still carries the common parameters.
        TJCustomEvent(eventId, new HashMap<String, String>());
    }

    public void TJCustomEvent(String eventId, String map) {
        TJCustomEvent(eventId, pairs(map));
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> map) {
        if (analyticsOn) {
            // Dropped before consent. Otherwise sent with the common parameters merged in.
            analytics.event(context, eventId, withCommon(map));
        }
    }

    public void TJEventValue(String eventId, HashMap<String, String> maps, int bindUser) {
        if (analyticsOn) {
            analytics.eventValue(context, eventId, withCommon(maps), bindUser);
        }
    }

    public void TJPay(double coins, double priceInVirtualCurrency, int bindUser) {
        if (analyticsOn) {
            analytics.pay(coins, priceInVirtualCurrency, bindUser);
        }
    }

    public void TJPayAndBuy(double coins, String item, int itemNum, double unitPrice, int payType) {
        if (analyticsOn) {
            analytics.pay(coins, item, itemNum, unitPrice, payType);
        }
    }

    public void reportPayResult(String currencyType, int payType, int currencyAmount, int isSuccess) {
        if (analyticsOn) {
            // The amount is passed for both value arguments, and currencyType and payType are not
            // sent.
            tracking.trackValue(currencyAmount, currencyAmount, isSuccess);
        }
    }

    public void profileSignIn(String account, String source) {
        if (analyticsOn) {
            // The agent takes the source first and then the account.
            analytics.profileSignIn(source, account);
        }
    }

    public void profileSignOff() {
        if (analyticsOn) {
            analytics.profileSignOff();
        }
    }

    /** The highest level the game has reported through startLevel and finishLevel (levels named by their number). */
    private volatile int level;

    /**
     * Only a numeric name moves the level, and only upward. After "15", a report of "12" keeps 15.
     */
    private void reachLevel(String levelName) {
        try {
            // A name that is not a number is logged and does not change the level.
            level = Math.max(level, Integer.parseInt(levelName));
        } catch (NumberFormatException e) {
            Logger2.debug(TAG, "level not numbered: " + levelName);
        }
    }

    public void startLevel(String levelName) {
        reachLevel(levelName);
        if (analyticsOn) {
            analytics.startLevel(levelName);
        }
    }

    public void finishLevel(String levelName, String begin) {
        reachLevel(levelName);
        if (analyticsOn) {
            analytics.finishLevel(levelName, begin);
        }
    }

    public void failLevel(String levelName, String begin) {
        // A failed level does not count as reached.
        if (analyticsOn) {
            analytics.failLevel(levelName, begin);
        }
    }

    public void onPageStart(String pagename) {
        if (analyticsOn) {
            analytics.onPageStart(pagename);
        }
    }

    public void onPageEnd(String pagename) {
        if (analyticsOn) {
            analytics.onPageEnd(pagename);
        }
    }

    public void kafkaReport(int logtype, String msg) {
        // Sent as an event named after the call.
        report("kafkaReport", pairs("logtype", logtype, "msg", msg));
    }

    public void setTjParameter(String jsonData) {
        // Merged into the common parameters. Existing keys are overwritten, and bad JSON adds
        // nothing.
        commonParameters.putAll(pairs(jsonData));
    }

    public void setTrackArtifact(String callTrackArtifact) {
        report("setTrackArtifact", pairs("callTrackArtifact", callTrackArtifact));
    }

    public void setALiYunUpData(String search_id) {
        report("setALiYunUpData", pairs("search_id", search_id));
    }

    public void setCommonParameter(String search_id) {
        // Stored as "search_id". Null is stored as "null".
        commonParameters.put("search_id", String.valueOf(search_id));
    }

    public void reportAbTestAction(String param) {
        report("reportAbTestAction", pairs("param", param));
    }

    public void reportBalance(int type, int balance) {
        report("reportBalance", pairs("type", type, "balance", balance));
    }

    public void reportUserGameInfo(String level, String path, int pathId, String serverName, String serverId, String roleName, int roleId, int serverVip, String tab) {
        report("reportUserGameInfo", pairs("level", level, "path", path, "pathId", pathId, "serverName", serverName, "serverId", serverId,
                "roleName", roleName, "roleId", roleId, "serverVip", serverVip, "tab", tab));
    }

    public void setSceneName(String name) {
        commonParameters.put("scene_name", String.valueOf(name));
    }

    public void setGameName(String game_name) {
        commonParameters.put("game_name", String.valueOf(game_name));
    }

    public void setNodeInfo(String nodetype) {
        // Null is stored as "".
        nodeInfo = nodetype == null ? "" : nodetype;
    }

    public String getAutoNodeInfo() {
        return nodeInfo;
    }

    public void sumbitRankData(String rankType, int score, int min, int max, int checkDuring) {
        // Posts under code 6 as (action, data), the same code as the integral calls.
        askAndPostData(6, "sumbitRankData", params("rankType", rankType, "score", score, "min", min, "max", max, "checkDuring", checkDuring));
    }
}
