/*
 * Decides what an ad click opens. onAreaClick first tries the deeplink opener; only when that
 * fails and the ad has an action URL does it record the ad in AdInfoRegistry and start
 * WebViewActivity in a new task. The other public methods are aliases that check isAreaEnabled,
 * run onAreaClick, or drop the held context and tracker.
 */
package app.ads.sdk.core.internal.click;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.internal.base.common.analytics.AdTracker;
import app.ad.sdk.core.module.deeplink.DeeplinkOpenerFactory;
import app.ads.sdk.core.internal.config.AdInfoRegistry;

// Opens what a click on an ad leads to: the deeplink or the installed app, else the landing page.
public class AdClickHandler<T extends BaseAdInfo> {
    public Context context;
    public AdTracker<T> tracker;

    public AdClickHandler(Context context, AdTracker<T> tracker) {
        // Keeps the application context rather than the caller's; starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK, which is set below.
        this.context = context.getApplicationContext();
        this.tracker = tracker;
    }

    public boolean isAreaEnabled(T info, ClickAreaType area) {
        // Becomes false for every call after release, because release nulls the context; the area
        // type is checked only for null and never compared.
        return context != null && info != null && area != null;
    }

    public void onAreaClick(T info, ClickAreaType area) {
        if (!isAreaEnabled(info, area)) {
            return;
        }
        if (DeeplinkOpenerFactory.create().open(context, info.getDeeplink(), info.getPackageName())) {
            return;
        }
        if (!TextUtils.isEmpty(info.getActionUrl())) {
            // The ad is recorded before startActivity, so the entry exists by the time the page
            // opens.
            AdInfoRegistry.recordWebOpen(info.getId(), info);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", info.getActionUrl());
            context.startActivity(intent);
        }
    }

    public boolean handleClick(T info, ClickAreaType area) {
        return isAreaEnabled(info, area);
    }

    // a click on the whole ad view
    public void handleClick(T info) {
        onAreaClick(info, ClickAreaType.TYPE_OTHER);
    }

    public boolean canHandleClick(T info, ClickAreaType area) {
        return isAreaEnabled(info, area);
    }

    public boolean canInteract(T info, ClickAreaType area) {
        return isAreaEnabled(info, area);
    }

    public void onInteract(T info, ClickAreaType area) {
        onAreaClick(info, area);
    }

    public void close() {
        release();
    }

    public void recordClick(T info, ClickAreaType area) {
        onAreaClick(info, area);
    }

    public void track(T info, ClickAreaType area) {
        onAreaClick(info, area);
    }

    public void clear() {
        release();
    }

    public void release() {
        context = null;
        tracker = null;
    }
}
