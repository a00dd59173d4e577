/*
 * Keeps the ad ids known to the module in two static fields: adIds, the latest joined id list, and
 * knownIds, whose keys are every id seen so far. load first restores the list saved in PrefsStore,
 * then requestIds asks the position server for fresh ids. The answer is merged with the current
 * list, saved, and fed back through putIds on the main thread, where HttpRequester delivers its
 * callbacks.
 */
package app.ad.core.load;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.base.context.core.AppContextHolder;
import app.ad.base.core.net.HttpResult;
import app.ad.base.core.net.HttpRequester;
import app.ad.base.core.net.callback.HttpCallback;
import app.ad.base.core.util.AdIdProcessor;
import app.ad.base.core.util.AdConfigReader;
import com.xiaomi.onetrack.util.Logger2;
import app.ad.base.core.util.PrefsStore;

/**
 * Loads the ad position configuration and keeps the known ad ids.
 */
public class AdPositionLoader {
    public static String adIds = "";
    /**
     * Values are always empty strings and only the keys matter. Entries are added but never
     * removed here.
     */
    public static HashMap<String, String> knownIds = new HashMap<String, String>();

    public static void load() {
        // Restore the ids stored by the last successful request
        String toJsonString = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 119), "");
        if (!TextUtils.isEmpty(toJsonString)) {
            try {
                putIds(toJsonString);
            } catch (Exception e) {
            }
        }
        requestIds(DeviceInfo.getDeviceId2() + Base64DecryptUtils.decrypt(new byte[]{}, 24));
    }

    public static void requestIds(String defaultFont) {
        // Base address read from the ad_config preferences, with a built-in default when the key
        // is absent or no context exists.
        String adsPositionsConfig = AdConfigReader.getConfigValue(AppContextHolder.getInstance().getContext(), false, HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 114));

        // Query string built from fixed pieces around DeviceInfo's unique id, device id and app
        // version.
        String params = HexDecryptUtils.decrypt(new byte[]{}, 71) + DeviceInfo.getUniqueId2() + HexDecryptUtils.decrypt(new byte[]{}, 92) + DeviceInfo.getDeviceId2() + Base64DecryptUtils.decrypt(new byte[]{}, 49) + DeviceInfo.getAppVersion() + HexDecryptUtils.decrypt(new byte[]{}, 189);

        String url = adsPositionsConfig + HexDecryptUtils.decrypt(new byte[]{}, 214) + params;
        HttpRequester.getInstance().get(url, null, new HttpCallback() {
            @Override
            public void onEvent(HttpResult event) {
                // A null body means a non-2xx status or a failed request; in that case the stored
                // ids stay as they are.
                if (event.getBody() != null) {
                    try {
                        String json = event.getBody();
                        String ids = new JSONObject(json).optString(HexDecryptUtils.decrypt(new byte[]{}, 52));
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 44) + ids);
                        // Merging must happen before putIds replaces adIds. Server ids come first,
                        // then earlier ids the server did not name, with duplicates and empty
                        // entries dropped. With separator S, server ids "x S y" and known ids "y S
                        // z" give "x S y S z".
                        String adIds = AdIdProcessor.merge(ids, AdPositionLoader.getAdIds());
                        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 228), adIds);
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 61) + adIds);
                        AdPositionLoader.putIds(adIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "");
    }

    /**
     * Returns an empty map for empty or malformed JSON. Otherwise each top-level name maps to its
     * value as text, because JSONObject.getString turns numbers and booleans into strings. A
     * failure partway through keeps the entries added so far.
     */
    public static HashMap<String, String> parseJsonToMap(String context) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            if (!TextUtils.isEmpty(context)) {
                JSONObject jsonObject = new JSONObject(context);
                JSONArray jsonArray = jsonObject.names();
                // names() is null for an empty object
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        map.put(jsonArray.getString(i), jsonObject.getString(jsonArray.getString(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String getAdIds() {
        return adIds;
    }

    /**
     * Empty input is ignored, so an empty answer never clears adIds. Otherwise adIds is replaced,
     * and each piece is added to knownIds after splitting on the same separator as
     * AdIdProcessor.SEPARATOR.
     */
    public static void putIds(String toJsonString) {
        if (!TextUtils.isEmpty(toJsonString)) {
            adIds = toJsonString;
            String[] webView = toJsonString.split(HexDecryptUtils.decrypt(new byte[]{(byte) 0xd9}, 245));
            if (webView != null && webView.length > 0) {
                for (String str : webView) {
                    knownIds.put(str, "");
                }
            }
        }
    }
}
