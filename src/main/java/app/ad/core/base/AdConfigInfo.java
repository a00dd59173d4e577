/*
 * Holds ad configuration values in public fields that are filled in two steps: the constructor
 * sets the ids, activity position, popup interval and dialog values, and update sets the feed,
 * container, last position and loading values. toJsonString writes all eight into a JSON object
 * whose keys are produced at runtime by the decrypt helpers.
 */
package app.ad.core.base;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置信息
 */
public class AdConfigInfo {
    public String lastPosition;
    public String adIds;
    public String activityPosition;
    public String showPopupInternal;
    public String dialog;
    public String feedAds;
    public String adContainers;
    public int loading;

    public AdConfigInfo(String adIds, String activityPosition, String showPopupInternal, String dialog) {
        this.adIds = adIds;
        this.activityPosition = activityPosition;
        this.showPopupInternal = showPopupInternal;
        this.dialog = dialog;
    }

    /**
     * Overwrites only the four values the constructor leaves unset; until it runs, put drops their
     * null strings from the JSON and loading is written as 0.
     */
    public void update(String feedAds, String adContainers, String lastPosition, int loading) {
        this.feedAds = feedAds;
        this.adContainers = adContainers;
        this.lastPosition = lastPosition;
        this.loading = loading;
    }

    public String toJsonString() {
        JSONObject task = new JSONObject();
        // Any JSONException discards the partly built object, so callers get an empty string
        // rather than incomplete JSON.
        try {
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), loading);
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), feedAds);
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), adContainers);
            task.put(HexDecryptUtils.decrypt(new byte[]{}, 112), lastPosition);
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), adIds);
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), activityPosition);
            task.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), showPopupInternal);
            task.put(HexDecryptUtils.decrypt(new byte[]{}, 106), dialog);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return task.toString();
    }

    public String getActivityPosition() {
        return activityPosition;
    }
}
