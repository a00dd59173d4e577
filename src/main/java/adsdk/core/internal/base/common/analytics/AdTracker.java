/*
 * Reports ad events off the calling thread. reportEvent queues a task on the static AdExecutors
 * executor; the task builds an AdAction with the base tracker's common parameters, attaches the
 * ad's monitor URLs for that event type and sends it. Click monitor URLs are first rewritten so
 * that a JSON-valued query parameter carries touch and size metrics converted from pixels to dp. A
 * null ad still produces an action, only without pass-back data or monitors.
 */
package adsdk.core.internal.base.common.analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.AdLogger;
import adsdk.core.internal.base.common.utils.app.UrlUtils;
import adsdk.core.internal.base.common.utils.system.device.DeviceUtils;

public class AdTracker<T extends BaseAdInfo> extends BaseAdTracker {
    public AdTracker(Context context, String str) {
        super(context, str);
    }

    /**
     * The ad and view info are captured and read later on the executor thread, so changes made to
     * the ViewEventInfo after this call may show up in the report.
     */
    public void reportEvent(final AdEvent adEvent, final T t, final ViewEventInfo adEvent2) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                String adPassBack;
                String str = AdTracker.this.placementId;
                AdEvent event = adEvent;
                ViewEventInfo params = adEvent2;
                // The pass-back is read only when an ad is given; a null one is left out, because
                // createAction skips an empty pass-back.
                if (t != null) {
                    adPassBack = t.getAdPassBack();
                } else {
                    adPassBack = null;
                }
                // The monitors are added after the action is built and before track, so they are
                // sent with this one action.
                AdAction createAction = AdTracker.this.createAction(str, event, params, adPassBack);
                AdTracker.this.addMonitors(createAction, adEvent, adEvent2, t);
                AdTracker.this.track(createAction);
            }
        });
    }

    public final List<String> buildMonitorUrls(ViewEventInfo adEvent2, List<String> list) {
        // Returns null when either input is null, which addMonitors treats as no URLs; blank
        // entries are dropped, so three URLs with one blank give two rewritten URLs.
        if (adEvent2 == null || list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(rewriteMonitorUrl(str, adEvent2));
            }
        }
        return arrayList;
    }

    /**
     * Chooses the monitor list by event type. Only CLICK rewrites its URLs with the view info;
     * VIEW, VIDEO_START, VIDEO_PAUSE and VIDEO_FINISH use the ad's lists as they are; any other
     * event adds nothing.
     */
    public void addMonitors(AdAction adAction, AdEvent adEvent, ViewEventInfo adEvent2, T t) {
        String str;
        List<String> list;
        if (t != null) {
            if (adEvent == AdEvent.CLICK) {
                str = HexDecryptUtils.decrypt(new byte[]{}, 192);
                list = buildMonitorUrls(adEvent2, t.getClickMonitorUrls());
            } else if (adEvent == AdEvent.VIEW) {
                str = Base64DecryptUtils.decrypt(new byte[]{}, 234);
                list = t.getViewMonitorUrls();
            } else if (adEvent == AdEvent.VIDEO_START) {
                str = HexDecryptUtils.decrypt(new byte[]{}, 180);
                list = t.getPlayMonitorUrls();
            } else if (adEvent == AdEvent.VIDEO_PAUSE) {
                str = Base64DecryptUtils.decrypt(new byte[]{}, 198);
                list = t.getStopMonitorUrls();
            } else if (adEvent == AdEvent.VIDEO_FINISH) {
                str = HexDecryptUtils.decrypt(new byte[]{}, 189);
                list = t.getFinishMonitorUrls();
            } else {
                str = "";
                list = null;
            }
            // A null or empty list is skipped, so the action gets no monitor entry and nothing is
            // logged.
            if (list != null && list.size() > 0) {
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 213) + str + HexDecryptUtils.decrypt(new byte[]{}, 145) + GsonHolder.b().toJson(list));
                adAction.addAdMonitor(list);
            }
        }
    }

    public void reportEvent(AdEvent adEvent, T t) {
        // This overload passes no view info; for CLICK that makes buildMonitorUrls return null, so
        // no click monitors are attached.
        reportEvent(adEvent, t, null);
    }

    /**
     * Reads one query parameter holding a JSON object that maps names to metric tags and replaces
     * each tag with the matching metric in dp. The result is written back into that parameter,
     * JSON-encoded and URL-encoded. A missing parameter or JSON that cannot be parsed returns the
     * URL unchanged.
     */
    public final String rewriteMonitorUrl(String str, ViewEventInfo adEvent2) {
        String str2;
        Map linkedHashMap;
        try {
            str2 = Uri.parse(str).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 103));
        } catch (Exception e) {
            str2 = null;
        }
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        try {
            linkedHashMap = (Map) new Gson().fromJson(str2, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception e2) {
            linkedHashMap = null;
        }
        if (linkedHashMap == null) {
            return str;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (entry != null) {
                String str3 = (String) entry.getKey();
                String str4 = (String) entry.getValue();
                // Entries with an empty key or value are dropped from the rewritten map rather
                // than copied through.
                if (!TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4)) {
                    // Each value names a metric to substitute; -999 marks an unrecognised one.
                    int resolveParamIndex = -999;
                    // The tags are tested with contains in this order, so a value that matches
                    // several tags takes the metric of the first branch that matches.
                    if (str4.contains(Base64DecryptUtils.decrypt(new byte[]{}, 198))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.width);
                    } else if (str4.contains(Base64DecryptUtils.decrypt(new byte[]{}, 132))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.height);
                    } else if (str4.contains(Base64DecryptUtils.decrypt(new byte[]{}, 247))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.screenX);
                    } else if (str4.contains(Base64DecryptUtils.decrypt(new byte[]{}, 127))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.screenY);
                    } else if (str4.contains(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.downX);
                    } else if (str4.contains(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.downY);
                    } else if (str4.contains(HexDecryptUtils.decrypt(new byte[]{}, 199))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.upX);
                    } else if (str4.contains(HexDecryptUtils.decrypt(new byte[]{}, 111))) {
                        resolveParamIndex = DeviceUtils.resolveParamIndex(this.appContext, adEvent2.upY);
                    }
                    // Every kept key receives a string number; for example {k: tag} becomes {k:
                    // "N"}, where N is the dp value or -999.
                    linkedHashMap2.put(str3, String.valueOf(resolveParamIndex));
                }
            }
        }
        // If encoding throws, the parameter is still set, but to the empty string.
        String str5 = "";
        try {
            str5 = URLEncoder.encode(GsonHolder.b().toJson(linkedHashMap2), Base64DecryptUtils.decrypt(new byte[]{}, 28));
        } catch (Exception e4) {
        }
        // buildUrl removes the parameter's old values and appends the new value after all the
        // other parameters.
        return UrlUtils.buildUrl(str, Base64DecryptUtils.decrypt(new byte[]{}, 173), str5);
    }
}
