/*
 * Carries one ad's server fields plus local state that callers set after download. The transient
 * fields (local paths, launch activity, refresh and circulation settings, download time, DSP
 * weights) are skipped by Gson in both directions, so cloneByJson restores four of them by hand.
 * List getters never return null, substituting an empty list, while string getters may return
 * null. adInfoMap is static, so every instance and caller shares one map.
 */
package com.miui.zeus.mimo.sdk.server.api;

import android.text.SpannableString;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One ad as the ad server sends it; Gson fills the fields by name. */
public class BaseAdInfo {
    // extra report values of the current ad configuration
    public static HashMap<String, Object> adInfoMap = new HashMap<>();

    private long id;
    private String upId;
    private String tagId;
    private String templateType;
    private String title;
    private String summary;
    private String brand;
    private String adMark;
    private String buttonName;
    private String bannerText;
    private String actionUrl;
    private String deeplink;
    private String packageName;
    private String appName;
    private String appDeveloper;
    private String appVersion;
    private String appPrivacy;
    private String appPermission;
    private String h5Template;
    private String iconUrl;
    private String videoUrl;
    private String adPassBack;
    private List<String> assets;
    private List<String> appScreenshotUrls;
    private List<String> viewMonitorUrls;
    private List<String> clickMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private boolean useMsaDiskLruCache;
    private boolean useAppElements;
    private boolean rewardAutoSkip;
    /**
     * 0 makes the skip button show from the start in both isShowSkipButton overloads; getSkipMode
     * treats 0 and negative values as unset.
     */
    private int skipMode;
    /**
     * In the first isShowSkipButton overload, played time must reach the larger of this and the
     * caller's skipAfter.
     */
    private long skipTime;

    /**
     * Transient: set locally after download, never read from or written to JSON.
     */
    private transient String imgLocalPath;
    private transient String videoLocalPath;
    private transient String iconLocalPath;
    private transient Map<String, String> appScreenshotsLocalPath;
    private transient String launchActivity;
    private transient long refreshInterval;
    private transient int circulationMaxTime;
    private transient long downloadStartTime;
    private transient JSONArray dspWeight;

    /**
     * Example: skipMode 0 or -1 gives defaultMode, skipMode 2 gives 2, and a null info also gives
     * defaultMode.
     */
    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info == null || info.skipMode <= 0 ? defaultMode : info.skipMode;
    }

    /**
     * Round-trips through JSON, so the copy holds fresh list objects of its own; screenshot paths,
     * refresh interval, circulation limit, download time and DSP weights are not carried over and
     * stay at their defaults in the copy.
     */
    public BaseAdInfo cloneByJson() {
        BaseAdInfo copy = GsonHolder.b().fromJson(GsonHolder.b().toJson(this), BaseAdInfo.class);
        copy.imgLocalPath = imgLocalPath;
        copy.videoLocalPath = videoLocalPath;
        copy.iconLocalPath = iconLocalPath;
        copy.launchActivity = launchActivity;
        return copy;
    }

    // true when the skip button shows: always if skippable from the start, else once the skip time has passed
    public boolean isShowSkipButton(long played, long duration, long minDuration, long skipAfter, boolean forced) {
        // forced or skipMode 0 wins outright; otherwise the video must be at least minDuration
        // long and played must reach max(skipTime, skipAfter). Example: skipTime 5000, skipAfter
        // 3000, played 4000 gives false, played 5000 gives true.
        if (forced || skipMode == 0) {
            return true;
        }
        return duration >= minDuration && played >= Math.max(skipTime, skipAfter);
    }

    /**
     * view is not read. seconds is turned into milliseconds, so seconds 5 needs played of at least
     * 5000; elapsed or skipMode 0 returns true at once.
     */
    public boolean isShowSkipButton(long played, Object view, int seconds, boolean elapsed) {
        return skipMode == 0 || elapsed || played >= seconds * 1000L;
    }

    public long getId() { return id; }
    public String getUpId() { return upId; }
    public String getTagId() { return tagId; }
    public String getTemplateType() { return templateType; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getAdMark() { return adMark; }
    /**
     * Never null: a missing adMark becomes an empty SpannableString.
     */
    public CharSequence getAdMarkSpannable() { return new SpannableString(adMark == null ? "" : adMark); }
    public String getButtonName() { return buttonName; }
    public String getBannerText() { return bannerText; }
    public String getActionUrl() { return actionUrl; }
    public String getDeeplink() { return deeplink; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
    /**
     * Returns the same appName as getAppName.
     */
    public String getTemplateAppName() { return appName; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppVersion() { return appVersion; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getH5Template() { return h5Template; }
    public String getIconUrl() { return iconUrl; }
    public String getVideoUrl() { return videoUrl; }
    public String getAdPassBack() { return adPassBack; }
    public JSONArray getDspWeight() { return dspWeight; }
    /**
     * A video ad is one with a non-empty videoUrl; both null and "" mean it is not a video ad.
     */
    public boolean isVideoAd() { return !TextUtils.isEmpty(videoUrl); }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }

    /**
     * Null for a missing or empty asset list; otherwise only the first entry is returned and the
     * rest are ignored.
     */
    public String getFirstAssetUrl() {
        return assets == null || assets.isEmpty() ? null : assets.get(0);
    }

    public String getAssetImageUrl() { return getFirstAssetUrl(); }

    public List<String> getAppScreenshotUrls() { return orEmpty(appScreenshotUrls); }
    public List<String> getViewMonitorUrls() { return orEmpty(viewMonitorUrls); }
    public List<String> getClickMonitorUrls() { return orEmpty(clickMonitorUrls); }
    public List<String> getPlayMonitorUrls() { return orEmpty(playMonitorUrls); }
    public List<String> getStopMonitorUrls() { return orEmpty(stopMonitorUrls); }
    public List<String> getFinishMonitorUrls() { return orEmpty(finishMonitorUrls); }

    /**
     * The fallback list is new on each call and not stored, so adding to it leaves the ad
     * unchanged; a non-null field is returned itself, so changes to it do reach the ad.
     */
    private static List<String> orEmpty(List<String> list) {
        return list == null ? new ArrayList<String>() : list;
    }

    public String getImgLocalPath() { return imgLocalPath; }
    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public String getIconLocalPath() { return iconLocalPath; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    /**
     * May be null until set; unlike the URL lists there is no empty fallback.
     */
    public Map<String, String> getAppScreenshotsLocalPath() { return appScreenshotsLocalPath; }
    public void setAppScreenshotsLocalPath(Map<String, String> paths) { appScreenshotsLocalPath = paths; }
    public String getLaunchActivity() { return launchActivity; }
    public void setLaunchActivity(String name) { launchActivity = name; }
    /**
     * Keeps only the activity's class name, or null for a null activity, so no reference to the
     * activity is held.
     */
    public void setLaunchActivity(android.app.Activity activity) { launchActivity = activity == null ? null : activity.getClass().getName(); }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long interval) { refreshInterval = interval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }
    public void setCirculationMaxTime(int max) { circulationMaxTime = max; }
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long time) { downloadStartTime = time; }
}
