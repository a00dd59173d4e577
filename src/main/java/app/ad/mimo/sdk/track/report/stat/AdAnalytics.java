/*
 * Builds analytics Action objects that carry ad event parameters and hands them to an Analytics
 * tracker on a background executor. Both reportEvent and reportAd go through buildAction, which
 * adds the event fields and an elapsed time, then appends shared app and network fields through
 * addCommonParams, before calling track. The shared Analytics instance is created once in the
 * static initializer from the ActivityCallbacks context, so that context must be available when
 * the class first loads. The enabled flag, changed by setEnabled, gates every call to track.
 */
package app.ad.mimo.sdk.track.report.stat;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import app.ad.mimo.sdk.track.report.ActivityCallbacks;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.DeviceStatus;
import app.ad.mimo.sdk.track.report.utils.NetworkUtils;
import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.task.TrackTask;

public final class AdAnalytics {
    public static Analytics analytics;
    public static boolean enabled = true;
    static {
        // This runs when the class is first used, so debug mode follows
        // ActivityCallbacks.isDebugMode as it was at that moment.
        analytics = Analytics.getInstance(ActivityCallbacks.getContext());
        analytics.setDebugOn(ActivityCallbacks.isDebugMode());
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static void track(final String str, final Action action) {
        if (!enabled) {
            return;
        }
        // A null action or an empty tracker name skips the executor entirely and only writes a log
        // line.
        if (action != null && !TextUtils.isEmpty(str)) {
            // Tracking is done off the calling thread
            AdExecutors.executor.execute(new TrackTask(Base64DecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 234)) {
                @Override
                public void execute() throws Exception {
                    // The id type is resolved when the task runs, not when track is called, so a
                    // change in guid status in between is picked up.
                    getAnalytics().getTracker(str).track(HexDecryptUtils.decrypt(new byte[]{}, 46), action, resolveIdType());
                }
            });
            return;
        }
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 142));
    }

    public static void addCommonParams(Context context, Action action) {
        String packageName = context.getPackageName();
        // Each addParam returns the action, which allows the chain. The values are the package
        // name, the network type from NetworkUtils, the version name and two values from the
        // decrypt helpers.
        action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 105), packageName).addParam(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 45)).addParam(HexDecryptUtils.decrypt(new byte[]{}, 225), NetworkUtils.getNetworkType(context)).addParam(HexDecryptUtils.decrypt(new byte[]{}, 41), ActivityCallbacks.getVersionName()).addParam(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 133));
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static void reportEvent(String str, String str2, String str3, long j, String str4) {
        // Passes empty strings in the asset URL and ad id slots, so this event carries no
        // ad-specific data.
        Action actionA = buildAction(str, "", j, ActivityCallbacks.getContext(), str2, str3, "", str4);
        track(Base64DecryptUtils.decrypt(new byte[]{}, 171), actionA);
    }

    public static LogEvent.IdType getIdType() {
        // GUID ids are used only while DeviceStatus reports them enabled; otherwise the default id
        // type is used.
        if (DeviceStatus.isGuidEnabled()) {
            return LogEvent.IdType.TYPE_GUID;
        }
        return LogEvent.IdType.TYPE_DEFAULT;
    }

    public static LogEvent.IdType resolveIdType() {
        return getIdType();
    }

    public static Action buildAction(String str, String str2, long j, Context context, String str3, String str4, String str5, String str6) {
        // j is a start time in milliseconds. For example, a start of 1000 with a current time of
        // 1750 gives an elapsed value of 750, which is stored in the action.
        long jCurrentTimeMillis = System.currentTimeMillis() - j;
        Action actionNewCustomAction = Actions.newCustomAction();
        actionNewCustomAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 181), str3).addParam(HexDecryptUtils.decrypt(new byte[]{}, 208), str).addParam(Base64DecryptUtils.decrypt(new byte[]{}, 28), str2).addParam(HexDecryptUtils.decrypt(new byte[]{}, 16), jCurrentTimeMillis).addParam(HexDecryptUtils.decrypt(new byte[]{}, 234), str4).addParam(HexDecryptUtils.decrypt(new byte[]{}, 245), str5).addParam(HexDecryptUtils.decrypt(new byte[]{}, 179), str6);
        // The common params go onto the same action after the event params.
        addCommonParams(context, actionNewCustomAction);
        return actionNewCustomAction;
    }

    public static void reportAd(String str, BaseAdInfo baseAdInfo, String str2, String str3, long j, String str4) {
        Context context = ActivityCallbacks.getContext();
        // Fills the asset URL slot from the ad's first asset and the id slot with its numeric id
        // as a string. A null baseAdInfo throws here, before anything is tracked.
        Action actionBuildAction = buildAction(str, baseAdInfo.getFirstAssetUrl(), j, context, str2, str3, String.valueOf(baseAdInfo.getId()), str4);
        track(HexDecryptUtils.decrypt(new byte[]{}, 199), actionBuildAction);
    }
}
