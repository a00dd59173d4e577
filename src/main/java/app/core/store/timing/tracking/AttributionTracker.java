/*
 * Keeps the latest ad position, three container ids and a JSON list of ad entries in static fields
 * mirrored to PrefsStore, and uploads them together as one event. loadPrefs restores the fields,
 * while handleEvent and handleResponse update them from incoming maps and write each non-empty
 * value back. reportEvent gathers whatever is set, prunes date-stamped list entries once per run,
 * adds AdConfigManager's current ad ids and sends the map through EventUploader. The instance is
 * created lazily, but all the data lives in static fields that every caller shares.
 */
package app.core.store.timing.tracking;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.xiaomi.onetrack.util.Logger2;
import app.config.channel.core.time.SntpClock;
import app.core.base.common.util.PrefsStore;
import app.session.store.ads.config.AdConfigManager;
import app.session.store.ads.common.EventUploader;

public class AttributionTracker {

    public static AttributionTracker instance;

    /**
     * Creates the instance on first call, without locking.
     */
    public static AttributionTracker getInstance() {
        if (instance == null) {
            instance = new AttributionTracker();
        }
        return instance;
    }

    /**
     * An empty string means not known yet; reportEvent leaves empty fields out of the upload.
     */
    public static String activityPosition = "";
    public static String feedAds = "";
    public static String adContainers = "";
    public static String lastPosition = "";
    /**
     * Null until loaded or until the first ad is recorded; each element is a JSONObject holding
     * position id, name, type name and campaign, and may carry a date that removeExpiredAds reads.
     */
    public static JSONArray adList;

    // Saves the value to preferences when it is not empty.
    public static void saveIfNotEmpty(String key, String value) {
        // Null or empty input leaves the stored value in place, so a missing field never erases an
        // earlier one.
        if (!TextUtils.isEmpty(value)) {
            PrefsStore.putString(key, value);
        }
    }

    /**
     * Each field defaults to an empty string; a malformed saved list is logged and leaves adList
     * unchanged.
     */
    public void loadPrefs() {
        activityPosition = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 126), "");
        feedAds = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 152), "");
        adContainers = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 236), "");
        lastPosition = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 204), "");
        String savedAdList = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 144), "");
        // An empty saved string keeps adList as it is rather than creating an empty array.
        if (savedAdList.length() > 0) {
            try {
                adList = new JSONArray(savedAdList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The int is stored as a string, and each non-empty field is added. The list is added only
     * after pruning and only if entries remain. AdConfigManager's ad ids are merged last, before
     * the upload.
     */
    public void reportEvent(int sdkErrorCodeStr) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 191));
        HashMap params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 191), "" + sdkErrorCodeStr);
        if (!TextUtils.isEmpty(activityPosition)) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 158), activityPosition);
        }
        if (!TextUtils.isEmpty(feedAds)) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 30), feedAds);
        }
        if (!TextUtils.isEmpty(adContainers)) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 237), adContainers);
        }
        if (!TextUtils.isEmpty(lastPosition)) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 63), lastPosition);
        }
        // Pruning acts once per run, so later reports send the list without pruning again; the
        // length is checked again because pruning can empty the list.
        if (adList != null && adList.length() > 0) {
            removeExpiredAds();
            if (adList.length() > 0) {
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 26), adList.toString());
            }
        }

        // Its entries are merged last, so they overwrite any same-named key set above.
        HashMap curAdIds = AdConfigManager.getInstance().adIds;
        if (curAdIds != null && curAdIds.size() > 0) {
            params.putAll(curAdIds);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 60) + curAdIds.size());
        }
        EventUploader.getInstance().sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 56), params);
    }

    /**
     * For the first type, data must not be null; for the other two types, handleResponse catches
     * any failure itself.
     */
    public void handleEvent(String typeEvent, Map<String, Object> data) {
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 159), typeEvent) && data.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 48))) {
            activityPosition = (String) data.get(HexDecryptUtils.decrypt(new byte[]{}, 55));
            saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 254), activityPosition);
        }

        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 42), typeEvent) || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 38), typeEvent)) {
            handleResponse(data);
        }
    }


    public static boolean expiredRemoved = false;

    /**
     * Values are cast to String and any Throwable is caught, so a map with a wrong type stops the
     * update at that point while keeping the changes made before it.
     */
    public static void handleResponse(Map<String, Object> ad) {
        try {

            if (ad.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                activityPosition = (String) ad.get(HexDecryptUtils.decrypt(new byte[]{}, 173));
                saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 189), activityPosition);
            }
            // The container value picks which one of three fields receives the id; any other
            // container value is ignored.
            if (ad.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 77))) {
                String container = (String) ad.get(Base64DecryptUtils.decrypt(new byte[]{}, 231));
                String id = (String) ad.get(Base64DecryptUtils.decrypt(new byte[]{}, 240));
                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 68), container)) {
                    feedAds = id;
                    saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 137), feedAds);
                } else if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 60), container)) {
                    adContainers = id;
                    saveIfNotEmpty(HexDecryptUtils.decrypt(new byte[]{}, 82), adContainers);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125), container)) {
                    lastPosition = id;
                    saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 39), lastPosition);
                }
            }
            // Upserts an entry: one whose id equals adPosId is overwritten in place, otherwise a
            // new object is appended; fields missing from the map are stored as empty strings.
            if (ad.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                String adPosId = (String) ad.get(HexDecryptUtils.decrypt(new byte[]{}, 187));
                String adName = "";
                String adCampaign = "";
                String adTypeName = "";
                if (ad.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 32))) {
                    adName = (String) ad.get(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                }
                if (ad.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    adTypeName = (String) ad.get(Base64DecryptUtils.decrypt(new byte[]{}, 203));
                }
                if (ad.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 171))) {
                    adCampaign = (String) ad.get(HexDecryptUtils.decrypt(new byte[]{}, 198));
                }
                boolean exists = false;
                // The loop stops at the first match, so any later entry with the same id is left
                // as it is.
                if (adList != null && adList.length() > 0) {
                    for (int i = 0; i < adList.length(); i++) {
                        JSONObject adJson = (JSONObject) adList.get(i);
                        if (adJson.has(Base64DecryptUtils.decrypt(new byte[]{}, 145))
                                && TextUtils.equals(adJson.getString(HexDecryptUtils.decrypt(new byte[]{}, 45)), adPosId)) {
                            adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), adPosId);
                            adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 229), adName);
                            adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 231), adTypeName);
                            adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), adCampaign);
                            exists = true;
                            break;
                        }
                    }
                } else if (adList == null) {
                    adList = new JSONArray();
                }
                if (!exists) {
                    JSONObject adJson = new JSONObject();
                    adJson.put(HexDecryptUtils.decrypt(new byte[]{}, 209), adPosId);
                    adJson.put(HexDecryptUtils.decrypt(new byte[]{}, 188), adName);
                    adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), adTypeName);
                    adJson.put(Base64DecryptUtils.decrypt(new byte[]{}, 194), adCampaign);
                    adList.put(adJson);
                }
                // The whole list is serialised and saved on every call, so the stored string grows
                // with each distinct position id.
                saveIfNotEmpty(Base64DecryptUtils.decrypt(new byte[]{}, 187), adList.toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Once per run, removes the stored entries whose date lies before the current date.
    public static void removeExpiredAds() {
        // A zero time from SntpClock returns before the flag is set, so a later call can still
        // prune once a real time is known.
        Date oldDate = SntpClock.getInstance().now();
        long oldLong = oldDate.getTime();
        if (oldLong == 0) {
            return;
        }
        if (expiredRemoved) {
            return;
        }
        expiredRemoved = true;
        if (adList != null && adList.length() > 0) {
            for (int i = 0; i < adList.length(); i++) {
                try {
                    JSONObject adJson = (JSONObject) adList.get(i);
                    if (!adJson.has(HexDecryptUtils.decrypt(new byte[]{}, 28))) {
                        continue;
                    }
                    String adDate = adJson.getString(HexDecryptUtils.decrypt(new byte[]{}, 135));

                    // Both dates split into three numeric parts, compared with the first part most
                    // significant: now 3,5,1 against stored 3,4,9 ties on the first part and
                    // expires because 5 exceeds 4.
                    String[] adDates = adDate.split(Base64DecryptUtils.decrypt(new byte[]{}, 186));
                    Date nowDate = new Date(SntpClock.getInstance().now().getTime());
                    String[] nowDates = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 20)).format(nowDate).split(HexDecryptUtils.decrypt(new byte[]{}, 72));
                    boolean isExpired = false;

                    isExpired =
                                    (Integer.parseInt(nowDates[0]) > Integer.parseInt(adDates[0]))
                                    ||
                                    (Integer.parseInt(nowDates[0]) == Integer.parseInt(adDates[0]) && Integer.parseInt(nowDates[1]) > Integer.parseInt(adDates[1]))
                                    ||
                                    (Integer.parseInt(nowDates[0]) == Integer.parseInt(adDates[0]) && Integer.parseInt(nowDates[1]) == Integer.parseInt(adDates[1]) && Integer.parseInt(nowDates[2]) > Integer.parseInt(adDates[2]));
                    // JSONArray.remove needs API 19, so on older devices expired entries stay; i
                    // is stepped back so that the element shifted into slot i is still checked.
                    if (isExpired && Build.VERSION.SDK_INT >= 19) {
                        adList.remove(i);
                        i--;
                    }
                } catch (Throwable throwable) {
                    // A malformed entry is logged and skipped, and the remaining entries are still
                    // checked.
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a fresh three-entry map from the int id, the action and the tag, keeping null values
     * as given.
     */
    public HashMap<String, Object> createParams(int id, String action, String tag) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 123), id);
        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 57), action);
        data.put(HexDecryptUtils.decrypt(new byte[]{}, 218), tag);
        return data;
    }
}
