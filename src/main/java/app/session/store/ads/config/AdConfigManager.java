/*
 * Keeps ad placement IDs and activity positions in two in-memory maps on a lazily created
 * singleton, loads them from preferences and saves them back as JSON strings. It also turns ad
 * events into one or more uploader events with flag-based names, and builds elapsed-time request
 * parameters from the SNTP clock. Other helpers read counters and settings from preferences with
 * fixed defaults, check connectivity, cache a device ID, and gzip or gunzip byte arrays. The
 * gunzip step is used to unpack an asset that decodes ad payloads.
 */
package app.session.store.ads.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pitttd.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.session.store.ads.common.EventUploader;
import app.core.sdk.base.common.ProcessStartTime;
import app.core.ui.AppContext;
import app.config.channel.core.time.SntpClock;
import app.core.base.common.util.PrefsStore;
import app.session.common.common.util.tools.AssetUtils;
import com.xiaomi.onetrack.util.Logger2;
import app.session.common.common.util.tools.NameDecoder;
import app.session.common.common.util.tools.DigestUtil;
import app.core.store.timing.session.SessionStore;
import app.session.store.ads.ads.AdDefaults;

public class AdConfigManager {
    /**
     * Shared instance, created by the first getInstance call and reused after that.
     */
    public static AdConfigManager instance;
    /**
     * Placement IDs keyed by JSON field name. parseAdIds and loadAdIdsFromPrefs merge entries into
     * it, and saveAdIds persists it.
     */
    public HashMap<String, Object> adIds = new HashMap();
    /**
     * Position data keyed by JSON field name. loadAdIds and saveActivityPosition fill it, and
     * saveActivityPositionPrefs persists it.
     */
    public HashMap<String, Object> activityPosition = new HashMap<>();

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Decompresses gzip bytes by reading 1024-byte chunks into a growing buffer until the stream
     * returns -1. If decompression fails, for example when the input is not gzip data, the error
     * is logged and null is returned because no bytes were collected.
     */
    public static byte[] gunzip(byte[] gzipData) {
        byte[] byteArray = null;
        GZIPInputStream in = null;
        ByteArrayOutputStream out = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(gzipData);
            in = new GZIPInputStream(bais);
            byte[] buffer = new byte[1024];
            out = new ByteArrayOutputStream();
            while (true) {
                int offset = in.read(buffer, 0, 1024);
                if (offset == -1) {
                    break;
                }
                out.write(buffer, 0, offset);
            }
            byteArray = out.toByteArray();
            out.flush();
            try {
                out.close();
                in.close();
                bais.close();
            } catch (Throwable th) {
                th.printStackTrace();
                Logger2.error(HexDecryptUtils.decrypt(new byte[0], 128), Base64DecryptUtils.decrypt(new byte[0], 44) + th);
            }
            return byteArray;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                // If logging itself throws, the streams are closed here and the logging error is
                // rethrown instead of returning.
                Logger2.error(HexDecryptUtils.decrypt(new byte[0], 17), HexDecryptUtils.decrypt(new byte[0], 83) + th);
            } catch (Throwable th2) {
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (bais != null) {
                        bais.close();
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    Logger2.error(HexDecryptUtils.decrypt(new byte[0], 147), HexDecryptUtils.decrypt(new byte[0], 59) + th3);
                }
                throw th2;
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 19), HexDecryptUtils.decrypt(new byte[0], 85) + th2);
            }
            return byteArray;
        }
    }

    /**
     * Maps a known event name to a flag, copies the parameters with typed values, and sends them.
     * Unknown events are sent unchanged under their own name, and known ones are sent under names
     * built from parameter values and the flag.
     */
    public void reportEvent(String event, HashMap<String, String> map) {
        String flag;
        HashMap<String, Object> dict = new HashMap<>();
        // 65535 is the "no match" marker, so it falls through to the default branch and gives an
        // empty flag.
        char c = 65535;
        // The hash picks a candidate name and equals confirms it, so a different string with a
        // colliding hash still gets no flag.
        switch (event.hashCode()) {
            case -1434360120:
                if (event.equals(HexDecryptUtils.decrypt(new byte[0], 63))) {
                    c = 4;
                    break;
                }
                break;
            case -1274241265:
                if (event.equals(Base64DecryptUtils.decrypt(new byte[0], 137))) {
                    c = 2;
                    break;
                }
                break;
            case 207125154:
                if (event.equals(HexDecryptUtils.decrypt(new byte[0], 190))) {
                    c = 1;
                    break;
                }
                break;
            case 264576131:
                if (event.equals(Base64DecryptUtils.decrypt(new byte[0], 152))) {
                    c = 5;
                    break;
                }
                break;
            case 270055497:
                if (event.equals(Base64DecryptUtils.decrypt(new byte[0], 132))) {
                    c = 3;
                    break;
                }
                break;
            case 1818829815:
                if (event.equals(Base64DecryptUtils.decrypt(new byte[0], 156))) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                flag = HexDecryptUtils.decrypt(new byte[0], 249);
                break;
            case 1:
                flag = HexDecryptUtils.decrypt(new byte[0], 188);
                break;
            case 2:
                flag = HexDecryptUtils.decrypt(new byte[0], 77);
                break;
            case 3:
                flag = HexDecryptUtils.decrypt(new byte[0], 64);
                break;
            case 4:
                flag = HexDecryptUtils.decrypt(new byte[0], 154);
                break;
            case 5:
                flag = HexDecryptUtils.decrypt(new byte[0], 16);
                break;
            default:
                flag = "";
                break;
        }
        // Copies every parameter except one excluded key. Keys containing a marker substring that
        // have a non-empty value are stored as Integer when the value parses, for example "12"
        // becomes 12. A value like "abc" stays a String.
        for (String k : map.keySet()) {
            if (!Base64DecryptUtils.decrypt(new byte[0], 22).equals(k)) {
                String v = (String) map.get(k);
                if (!k.contains(HexDecryptUtils.decrypt(new byte[0], 186)) || TextUtils.isEmpty(v)) {
                    dict.put(k, v);
                } else {
                    try {
                        dict.put(k, Integer.valueOf(v));
                    } catch (Exception e) {
                        dict.put(k, v);
                    }
                }
            }
        }
        // An empty flag means the event was not recognised, so only the raw event is sent and the
        // composite names below are skipped.
        if (flag.length() <= 0) {
            EventUploader.getInstance().sendEvent(event, dict);
            return;
        }
        // Only three of the event names get this extra event, made of a prefix, one parameter
        // value, a separator and the flag.
        if (event.equals(HexDecryptUtils.decrypt(new byte[0], 1)) || event.equals(Base64DecryptUtils.decrypt(new byte[0], 205)) || event.equals(Base64DecryptUtils.decrypt(new byte[0], 224))) {
            EventUploader.getInstance().sendEvent(HexDecryptUtils.decrypt(new byte[0], 141) + ((String) map.get(Base64DecryptUtils.decrypt(new byte[0], 67))) + Base64DecryptUtils.decrypt(new byte[0], 62) + flag, dict);
        }
        String name = (String) map.get(HexDecryptUtils.decrypt(new byte[0], 93));
        // When the flag contains a marker substring, the name taken from the parameters is
        // replaced by a fixed string in the final event name.
        if (flag.contains(HexDecryptUtils.decrypt(new byte[0], 128))) {
            name = Base64DecryptUtils.decrypt(new byte[0], 44);
        }
        EventUploader.getInstance().sendEvent(Base64DecryptUtils.decrypt(new byte[0], 65) + ((String) map.get(Base64DecryptUtils.decrypt(new byte[0], 75))) + Base64DecryptUtils.decrypt(new byte[0], 255) + name + HexDecryptUtils.decrypt(new byte[0], 43) + flag, dict);
    }

    /**
     * Returns true only when an active network reports itself available. A missing service or
     * missing network info returns false, while any exception is logged and treated as connected.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(HexDecryptUtils.decrypt(new byte[0], 237));
            if (cm == null) {
                return false;
            }
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo == null || !netinfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 240), Base64DecryptUtils.decrypt(new byte[0], 255) + e);
            return true;
        }
    }

    /**
     * Returns the stored device ID when there is one. Otherwise it asks the analytics SDK, stores
     * a non-empty result and returns it, or returns "" when the SDK has none. On an exception it
     * returns whatever value was read so far.
     */
    public String getUmengDeviceId(Context context) {
        String deviceId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[0], 112), "");
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UMConfigure.getUmengZID(context);
                if (TextUtils.isEmpty(deviceId)) {
                    return "";
                }
                PrefsStore.putString(HexDecryptUtils.decrypt(new byte[0], 227), deviceId);
                return deviceId;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Fills activityPosition, not adIds, from a JSON object stored in preferences, adding each
     * top-level field as a key. Existing entries with other keys stay. Malformed JSON is logged
     * and ignored.
     */
    public void loadAdIds() {
        try {
            String json = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[0], 218), "");
            if (!TextUtils.isEmpty(json)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 49), HexDecryptUtils.decrypt(new byte[0], 101) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator key = jsonObject.keys();
                while (key.hasNext()) {
                    String id = (String) key.next();
                    this.activityPosition.put(id, jsonObject.get(id));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 118), Base64DecryptUtils.decrypt(new byte[0], 50) + e);
        }
    }

    /**
     * Falls back to 60 when no value is stored.
     */
    public int getAdIntervalSeconds() {
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[0], 38), 60);
    }

    /**
     * Falls back to 1 when nothing is stored.
     */
    public int getRequestCount() {
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[0], 198), 1);
    }

    /**
     * Stored tag, or AdDefaults.defaultTag when the stored string is empty or absent.
     */
    public String getCachedTag() {
        String tag = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[0], 198), "");
        if (TextUtils.isEmpty(tag)) {
            return AdDefaults.defaultTag;
        }
        return tag;
    }

    /**
     * Merges the stored JSON object into adIds field by field, overwriting matching keys and
     * keeping the others.
     */
    public void loadAdIdsFromPrefs() {
        try {
            String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[0], 103), "");
            if (!TextUtils.isEmpty(json)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 220), Base64DecryptUtils.decrypt(new byte[0], 246) + json);
                JSONObject jsonObject = new JSONObject(json);
                Iterator key = jsonObject.keys();
                while (key.hasNext()) {
                    String id = (String) key.next();
                    this.adIds.put(id, jsonObject.get(id));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 152), HexDecryptUtils.decrypt(new byte[0], 121) + e);
        }
    }

    /**
     * Merges every field of the given JSON into adIds and then persists the whole map. An empty
     * string skips the merge but still saves, and a parse error stops before saving.
     */
    public void parseAdIds(String json) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 162), Base64DecryptUtils.decrypt(new byte[0], 110) + json);
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                Iterator key = jsonObject.keys();
                while (key.hasNext()) {
                    String id = (String) key.next();
                    Object val = jsonObject.get(id);
                    this.adIds.put(id, val);
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 215), Base64DecryptUtils.decrypt(new byte[0], 93) + id + Base64DecryptUtils.decrypt(new byte[0], 37) + val);
                }
            }
            saveAdIds();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 104), Base64DecryptUtils.decrypt(new byte[0], 214) + e);
        }
    }

    /**
     * Replaces activityPosition with the given map and persists it. A null or empty argument is
     * ignored, so the earlier positions stay in memory and in storage.
     */
    public void saveActivityPosition(Map<String, Object> activityPositionMap) {
        try {
            if (activityPositionMap != null) {
                if (activityPositionMap.size() > 0) {
                    Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 173), Base64DecryptUtils.decrypt(new byte[0], 40) + activityPositionMap);
                    if (this.activityPosition != null) {
                        this.activityPosition.clear();
                        this.activityPosition.putAll(activityPositionMap);
                        saveActivityPositionPrefs();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 112), HexDecryptUtils.decrypt(new byte[0], 150) + e);
        }
    }

    public void markTimestamp() {
        // Uses device wall-clock time, not the SNTP clock used by buildRequestParams.
        SessionStore.getInstance().timestamp = System.currentTimeMillis();
    }

    /**
     * Read-modify-write of a stored int. Synchronizing on this instance keeps two calls from
     * losing an update. For example, a stored 3 with step 2 stores and returns 5, and a missing
     * key starts from 0.
     */
    public synchronized int incrementCounter(String key, int step) {
        int val;
        val = PrefsStore.getInt(key, 0) + step;
        PrefsStore.putInt(key, val);
        return val;
    }

    /**
     * Falls back to 30 when no value is stored.
     */
    public int getMaxCount() {
        return PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[0], 135), 30);
    }

    /**
     * Builds timing parameters for an ad request, using SNTP-corrected time so that wrong device
     * clocks do not skew them.
     */
    public HashMap<String, Object> buildRequestParams(String tag, int diffSeconds) {
        HashMap<String, Object> requestParamsMap = new HashMap<>();
        // Difference between SNTP now and the uploader's start time, taken in the clock's raw
        // units with no division. Negative values, such as a start time set in the future, are
        // clamped to 0.
        int totalDiffSeconds = (int) (SntpClock.getInstance().now().getTime() - EventUploader.getInstance().startTime);
        if (totalDiffSeconds < 0) {
            totalDiffSeconds = 0;
        }
        requestParamsMap.put(HexDecryptUtils.decrypt(new byte[0], 124), Integer.valueOf(totalDiffSeconds));
        // A caller passing 0 gets the seconds since process start instead. For example, 25,000 ms
        // elapsed gives 25.
        if (diffSeconds == 0) {
            diffSeconds = ((int) (SntpClock.getInstance().now().getTime() - ProcessStartTime.getStartTime())) / 1000;
        }
        // Values above 40 are capped. For example, 90 puts 40 under two keys plus a fixed marker
        // string under a third key, while 25 puts 25 under two other keys.
        if (diffSeconds > 40) {
            requestParamsMap.put(HexDecryptUtils.decrypt(new byte[0], 137), Integer.valueOf(40));
            requestParamsMap.put(Base64DecryptUtils.decrypt(new byte[0], 231), Integer.valueOf(40));
            requestParamsMap.put(Base64DecryptUtils.decrypt(new byte[0], 218), HexDecryptUtils.decrypt(new byte[0], 97));
        } else {
            requestParamsMap.put(Base64DecryptUtils.decrypt(new byte[0], 203), Integer.valueOf(diffSeconds));
            requestParamsMap.put(Base64DecryptUtils.decrypt(new byte[0], 96), Integer.valueOf(diffSeconds));
        }
        return requestParamsMap;
    }

    public String getAdKey() {
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[0], 154), "");
    }

    public void putIntPref(String key, int value) {
        PrefsStore.putInt(key, value);
    }

    /**
     * Writes nothing when the map is empty, so an empty map never overwrites IDs that were saved
     * earlier.
     */
    public void saveAdIds() {
        if (this.adIds != null && this.adIds.size() > 0) {
            JSONObject json = new JSONObject(this.adIds);
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[0], 217), json.toString());
        }
    }

    // Reads the gzipped asset named by the device key and decodes the payload with its content.
    public String decryptAdPayload(String data) {
        // The asset file name is derived from the app version string through NameDecoder.
        String appKey = NameDecoder.decode(DeviceInfo.getAppVersion());
        try {
            byte[] bytesFromAssets = readAssetBytes(appKey, AppContext.getInstance().getContext());
            if (bytesFromAssets != null) {
                byte[] assetData = gunzip(bytesFromAssets);
                // The unpacked asset text is read with the platform default charset and passed to
                // DigestUtil as the decoding material for data. A failed gunzip gives null, which
                // throws here and ends in the "" return below.
                return DigestUtil.decode(new String(assetData), data);
            }
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 72), Base64DecryptUtils.decrypt(new byte[0], 90) + e);
            return "";
        }
    }

    /**
     * Same rule as saveAdIds: an empty positions map is not written, so the stored value stays.
     */
    public void saveActivityPositionPrefs() {
        if (this.activityPosition != null && this.activityPosition.size() > 0) {
            JSONObject json = new JSONObject(this.activityPosition);
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[0], 21), json.toString());
        }
    }

    /**
     * Returns null when the asset is absent or opening or reading it throws an IOException. The
     * buffer is sized from available() and filled with a single read call.
     */
    public byte[] readAssetBytes(String fileName, Context con) {
        byte[] buffer = null;
        boolean result = AssetUtils.hasAsset(fileName, con);
        if (result) {
            try {
                InputStream inputStream = con.getAssets().open(fileName);
                buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * Compresses the string's default-charset bytes. The output buffer is pre-sized to the input
     * length, and closing the gzip stream writes the trailer before the bytes are taken. Returns
     * null on an IOException.
     */
    public byte[] gzip(String string) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(string.getBytes().length);
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(string.getBytes());
            gzip.close();
            byte[] b = bos.toByteArray();
            bos.close();
            return b;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Falls back to false when the flag was never stored.
     */
    public boolean isFeatureEnabled() {
        return PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[0], 111), false);
    }

    /**
     * Prefers the cached key, otherwise computes one with DeviceInfo.cryptWithKeys on each call,
     * without writing it back to preferences.
     */
    public String getAppKey() {
        String cachedKey = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[0], 223), "");
        return TextUtils.isEmpty(cachedKey) ? DeviceInfo.cryptWithKeys(HexDecryptUtils.decrypt(new byte[0], 221), HexDecryptUtils.decrypt(new byte[0], 230)) : cachedKey;
    }
}
