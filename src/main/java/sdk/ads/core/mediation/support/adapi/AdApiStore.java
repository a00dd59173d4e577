/*
 * Keeps a list of ad id entries as JSON in a ConfigReader that is created on first use, together
 * with a stored entry count and a last-time value. saveAds merges incoming entries into the loaded
 * list, sorts it by ascending priority, and writes both the list and its size. isEmpty and
 * getCount read only the stored count, so they never parse JSON. removeAd and getFirstAd work on a
 * fresh copy from loadAds.
 */
package sdk.ads.core.mediation.support.adapi;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sdk.ads.core.mediation.support.util.ConfigReader;
import app.ad.mimo.sdk.track.report.AdLogger;

public class AdApiStore {

    /**
     * Null until getConfig first runs, so callers should go through getConfig.
     */
    public static ConfigReader configReader;

    public static boolean isEmpty() {
        return getCount() == 0;
    }

    public static List<AdIdEntry> loadAds() {
        // With no stored string the result is null rather than an empty list.
        String adIdStr = getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 116), null);
        if (TextUtils.isEmpty(adIdStr)) {
            return null;
        }
        List<AdIdEntry> ids = null;
        // A parse failure is logged and yields null, the same as missing data.
        try {
            ids = GsonHolder.b().fromJson(adIdStr, new TypeToken<List<AdIdEntry>>() {}.getType());
        } catch (Exception e) {
            AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 248), e.getMessage());
        }
        return ids;
    }

    public static void saveAds(List<AdIdEntry> ids, boolean replace) {
        // Null or empty input returns early and leaves storage untouched.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        List<AdIdEntry> olds = loadAds();
        if (olds != null) {
            // With replace, old entries sharing an id with an incoming one are dropped, e.g. old
            // [A(id1), B(id2)] plus new [A'(id1)] gives [B, A']. Without replace, both copies are
            // kept.
            if (replace) {
                // Matches are gathered first so olds is not changed while indexOf scans it.
                List<AdIdEntry> olds_ = new ArrayList<>();
                int idx;
                for (AdIdEntry id : ids) {
                    idx = indexOf(olds, id);
                    if (idx != -1) {
                        olds_.add(olds.get(idx));
                    }
                }
                olds.removeAll(olds_);
            }
            olds.addAll(ids);
            ids = olds;
        }
        // Lower priority values come first. Collections.sort is stable, so entries with equal
        // priority keep their merge order.
        Collections.sort(ids, new Comparator<AdIdEntry>() {
            @Override
            public int compare(AdIdEntry o1, AdIdEntry o2) {
                if (o1.getPriority() == o2.getPriority())
                    return 0;
                return o1.getPriority() < o2.getPriority() ? -1 : 1;
            }
        });
        getConfig().putString(Base64DecryptUtils.decrypt(new byte[]{}, 54), GsonHolder.b().toJson(ids));
        // The count is stored with the list so that getCount reads an int instead of parsing JSON.
        getConfig().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 223), ids.size());
    }

    public static void setLastTime(long time) {
        getConfig().putLong(HexDecryptUtils.decrypt(new byte[]{}, 174), time);
    }

    public static int getCount() {
        return getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 10), 0);
    }

    public static ConfigReader getConfig() {
        if (configReader == null) {
            configReader = new ConfigReader(HexDecryptUtils.decrypt(new byte[]{}, 47));
        }
        return configReader;
    }

    public static long getLastTime() {
        return getConfig().getLong(Base64DecryptUtils.decrypt(new byte[]{}, 88), 0L);
    }

    public static AdIdEntry getFirstAd() {
        List<AdIdEntry> ids = loadAds();
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        // Null elements are skipped, so this returns the first non-null entry.
        int idx = -1;
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i) != null) {
                idx = i;
                break;
            }
        }

        if (idx == -1)
            return null;
        AdIdEntry id = ids.get(idx);
        return id;
    }

    public static void clear() {
        getConfig().clear();
    }

    /**
     * 查找与指定广告id相同的条目下标，未找到返回-1
     */
    public static int indexOf(List<AdIdEntry> olds, AdIdEntry map) {
        int index = -1;
        AdIdEntry tmp;
        for (int i = 0; i < olds.size(); i++) {
            tmp = olds.get(i);
            // Null slots are skipped, so they never match.
            if (tmp == null) continue;
            if (tmp.getId() == map.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 移除指定广告id
     */
    public static void removeAd(AdIdEntry id) {
        // Returns at once when the stored count is zero, even if a list string exists.
        if (AdApiStore.isEmpty()) return;
        List<AdIdEntry> olds = AdApiStore.loadAds();
        if (olds == null || olds.isEmpty()) {
            // The count is reset to zero because the list is missing or could not be parsed.
            getConfig().putInt(HexDecryptUtils.decrypt(new byte[]{}, 129), 0);
            return;
        }

        int idx = indexOf(olds, id);
        if (idx == -1) return;

        // Only the first entry with a matching id is removed.
        olds.remove(idx);

        getConfig().putString(HexDecryptUtils.decrypt(new byte[]{}, 117), GsonHolder.b().toJson(olds));
        getConfig().putInt(HexDecryptUtils.decrypt(new byte[]{}, 175), olds.size());
    }

}
