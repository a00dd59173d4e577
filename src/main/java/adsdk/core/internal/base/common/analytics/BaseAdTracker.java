/*
 * Holds the application context, the Analytics instance and a tracker name. It builds AdActions
 * carrying the app's identity, a timestamp, optional touch geometry, the event name and an
 * optional pass-back, and sends them through the tracker with that name. Subclasses decide when to
 * build and send.
 */
package adsdk.core.internal.base.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import adsdk.core.internal.base.common.utils.app.AppInfoUtils;
import adsdk.core.internal.base.common.utils.system.device.DeviceUtils;

public class BaseAdTracker {
    /**
     * Read by subclasses as the placement; when it is empty, createAction builds the action from
     * the event name alone.
     */
    public String placementId;
    public Context appContext;
    public Analytics analytics;
    public String trackerName;

    public BaseAdTracker(Context context, String str) {
        // Keeps the application context, so a tracker created from an activity does not hold on to
        // that activity.
        this.appContext = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerName = str;
    }

    public void track(AdAction adAction) {
        // The tracker is looked up by name on every call rather than cached.
        this.analytics.getTracker(this.trackerName).track(Base64DecryptUtils.decrypt(new byte[]{}, 67), adAction);
    }

    public void addCommonParams(Action action) {
        String packageName = this.appContext.getPackageName();
        String appVersion = AppInfoUtils.getAppVersion(this.appContext);
        // The timestamp is taken when the action is built; in the subclasses that happens on the
        // executor, not when the event occurred.
        action.addParam(HexDecryptUtils.decrypt(new byte[]{}, 37), appVersion).addParam(HexDecryptUtils.decrypt(new byte[]{}, 45), packageName).addParam(Base64DecryptUtils.decrypt(new byte[]{}, 90), DeviceUtils.getVersionCode(this.appContext)).addParam(HexDecryptUtils.decrypt(new byte[]{}, 184), DeviceUtils.getAppName(this.appContext)).addParam(HexDecryptUtils.decrypt(new byte[]{}, 95), System.currentTimeMillis());
    }

    public AdAction createAction(String str, AdEvent adEvent, ViewEventInfo adEvent2, String str2) {
        AdAction adAction;
        if (TextUtils.isEmpty(str)) {
            adAction = Actions.newAdAction(adEvent.name());
        } else {
            adAction = Actions.newAdAction(str, adEvent.name());
        }
        addCommonParams(adAction);
        // Touch and size values are added only when view info is given, and go in as stored,
        // without the dp conversion used in rewritten click URLs.
        if (adEvent2 != null) {
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 48), adEvent2.downX);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 157), adEvent2.downY);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 0), adEvent2.upX);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 106), adEvent2.upY);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 100), adEvent2.width);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 202), adEvent2.height);
        }
        adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 249), adEvent.name());
        if (!TextUtils.isEmpty(str2)) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 64), str2);
        }
        return adAction;
    }
}
