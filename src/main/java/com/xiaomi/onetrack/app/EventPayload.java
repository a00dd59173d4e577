/*
 * Defines an event record that can be filled by setters or by a fluent builder, and static helpers
 * that assemble the JSON body describing the device, app and session for an event. createEventJson
 * delegates to createEventJsonWithPluginId with an empty plugin id. createEventJsonFromEvent
 * builds the same kind of body but reads the name, timestamp, app id, channel and extra ids from a
 * OneTrackEvent. Both helpers read shared process-wide state: AppContext, SessionManager,
 * PrefUtils, OaidManager and the Logger2 debug flag. ParamKeys supplies every JSON key they write.
 */
package com.xiaomi.onetrack.app;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.OneTrackEvent;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.HashUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PackageInfoProvider;
import com.xiaomi.onetrack.util.PrefUtils;
import com.xiaomi.onetrack.util.SessionManager;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件数据对象定义
 */
public class EventPayload {
    private static final String TAG = null;
    /**
     * Values for eventType. A payload built without withEventType or setEventType keeps the int
     * default 0, which equals TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_INSTANT = 1;
    public static final int TYPE_BATCH = 2;

    /**
     * Set only by the caller through the setter or builder; nothing in this class fills in the
     * current time.
     */
    private long timestamp;
    private String eventName;
    private String eventId;
    private String category;
    private int eventType;
    /**
     * Must contain both required keys checked by isValid, or the payload is reported invalid.
     */
    private JSONObject extra;
    private long duration;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCategory() {
        return category;
    }

    public int getEventType() {
        return eventType;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * 检查事件是否完整：extra 中须包含两个必备字段，且 eventName 与 eventId 均不为空
     * @return 完整时返回 true
     */
    public boolean isValid() {
        // Starts false so that any early exit, including the catch below, reports the payload as
        // invalid.
        boolean valid = false;
        try {
            // The null check comes first, so a payload with no extra is invalid without calling
            // has.
            if (extra != null
                    && extra.has(Base64DecryptUtils.decrypt(new byte[]{}, 203))
                    && extra.has(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
                // TextUtils.isEmpty treats null and "" alike. For example, name "a" with id ""
                // fails even when extra has both keys.
                if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventId)) {
                    valid = true;
                }
            }
        } catch (Exception e) {
            // Errors from the key lookups are logged and swallowed; valid stays false, so the
            // caller gets false instead of an exception.
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 172), e);
        }
        return valid;
    }

    /**
     * Leaves every field at its default (null, 0 or 0L) for filling through the setters, unlike
     * the builder path.
     */
    public EventPayload() {
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Copies each builder field through the builder's static getters. The extra reference is
     * shared, not copied, so later edits to that JSONObject show up in both the builder and every
     * payload built from it.
     */
    private EventPayload(EventPayloadBuilder builder) {
        this.timestamp = EventPayloadBuilder.getTimestamp(builder);
        this.eventName = EventPayloadBuilder.getEventName(builder);
        this.eventId = EventPayloadBuilder.getEventId(builder);
        this.category = EventPayloadBuilder.getCategory(builder);
        this.eventType = EventPayloadBuilder.getEventType(builder);
        this.extra = EventPayloadBuilder.getExtra(builder);
        this.duration = EventPayloadBuilder.getDuration(builder);
    }

    /**
     * Each with method overwrites one field and returns the same builder, so calls chain. A
     * builder may call build more than once; each call makes a new payload with the values current
     * at that moment.
     */
    public static class EventPayloadBuilder {
        private long timestamp;
        private String eventName;
        private String eventId;
        private String category;
        private int eventType;
        private JSONObject extra;
        private long duration;


        /**
         * Static accessors that take the builder as an argument; the private EventPayload
         * constructor reads the builder's state only through them.
         */
        public static long getTimestamp(EventPayloadBuilder builder) {
            return builder.timestamp;
        }

        public static String getEventName(EventPayloadBuilder builder) {
            return builder.eventName;
        }

        public static String getEventId(EventPayloadBuilder builder) {
            return builder.eventId;
        }

        public static String getCategory(EventPayloadBuilder builder) {
            return builder.category;
        }

        public static int getEventType(EventPayloadBuilder builder) {
            return builder.eventType;
        }

        public static JSONObject getExtra(EventPayloadBuilder builder) {
            return builder.extra;
        }

        public static long getDuration(EventPayloadBuilder builder) {
            return builder.duration;
        }

        public EventPayloadBuilder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventPayloadBuilder withEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventPayloadBuilder withCategory(String category) {
            this.category = category;
            return this;
        }

        public EventPayloadBuilder withEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EventPayloadBuilder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public EventPayloadBuilder withEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Stores the caller's object itself; see the constructor about sharing.
         */
        public EventPayloadBuilder withExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public EventPayload build() {
            return new EventPayload(this);
        }
    }

    /**
     * Passes "" as the plugin id, so putPluginId always falls back to configuration.getPluginId()
     * on this path.
     */
    public static JSONObject createEventJson(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, PackageInfoProvider packageInfoProvider, boolean isInternal, boolean isAdEvent) throws JSONException {
        return createEventJsonWithPluginId(eventName, configuration, eventHook, "", packageInfoProvider, isInternal, isAdEvent);
    }

    public static JSONObject createEventJsonWithPluginId(String eventName, Configuration configuration, OneTrack.IEventHook eventHook, String pluginId, PackageInfoProvider packageInfoProvider, boolean isInternal, boolean isAdEvent) throws JSONException {
        // Fields are put in a fixed sequence, but a JSONObject keeps no key order, so the sequence
        // has no effect on the result. Any put that fails throws JSONException straight to the
        // caller, and no partial object is returned.
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(ParamKeys.KEY_EVENT_NAME, eventName);
        // Internal events skip the whole identifier block: no device id, OAID, recommend id,
        // session id, plugin id, extra ids or SDK version key.
        if (!isInternal) {
            // A global international setting, when one exists, overrides the configuration's flag.
            boolean inter = CommonUtil.hasInternationalSetting() ? CommonUtil.isInternationalSetting() :  configuration.isInternational();
            if (inter) {
                // In international mode a recommend id is added only when a hook is set, the hook
                // marks this event name as a recommend event, and a non-empty GAID is available.
                // Otherwise no identifier key is written at all.
                if (eventHook != null && eventHook.isRecommendEvent(eventName)) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(ParamKeys.KEY_RECOMMEND_ID, gaid);
                    }
                }
            }
            else {
                // Outside international mode the IMEI hash and the OAID are added instead of the
                // GAID.
                json.put(ParamKeys.KEY_DEVICE_ID, DeviceUtil.getImeiHash(context));
                json.put(ParamKeys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(ParamKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            // Both helpers add keys only for non-internal events.
            putPluginId(json, configuration, pluginId);
            putExtraIds(json, context);
            json.put(ParamKeys.KEY_SDK_VERSION, CommonUtil.getSdkVersion());
        }
        // The model key carries the manufacturer and the info key carries the model, as the calls
        // show.
        json.put(ParamKeys.KEY_DEVICE_MODEL, DeviceUtil.getManufacturer());
        json.put(ParamKeys.KEY_DEVICE_INFO, DeviceUtil.getModel());
        json.put(ParamKeys.KEY_RESERVED_J, Base64DecryptUtils.decrypt(new byte[]{}, 191));
        json.put(ParamKeys.KEY_SYSTEM_INFO, CommonUtil.getSystemInfo());
        json.put(ParamKeys.KEY_NETWORK, CommonUtil.getNetworkType());
        json.put(ParamKeys.KEY_CARRIER, CommonUtil.getCarrier());
        json.put(ParamKeys.KEY_PROCESS_INFO, AppContext.getProcessInfo());
        // Uses the time this JSON is built, not the timestamp of any EventPayload.
        // createEventJsonFromEvent uses the event's own timestamp here instead.
        json.put(ParamKeys.KEY_TIMESTAMP, System.currentTimeMillis());
        json.put(ParamKeys.KEY_REGION, CommonUtil.getRegion());
        // The key named KEY_APP_STATE carries the string form of NetworkUtils.getNetType.
        json.put(ParamKeys.KEY_APP_STATE, NetworkUtils.getNetType(context).toString());
        json.put(ParamKeys.KEY_LOCALE, CommonUtil.getLocale());
        json.put(ParamKeys.KEY_RESERVED_W, HexDecryptUtils.decrypt(new byte[]{}, 67));

        // Ad events report the configuration's ad app id, and all others report its regular app
        // id. The flag is also written under KEY_IS_AD just below.
        if (isAdEvent) {
            json.put(ParamKeys.KEY_APP_ID, configuration.getAdEventAppId());
        } else {
            json.put(ParamKeys.KEY_APP_ID, configuration.getAppId());
        }
        json.put(ParamKeys.KEY_IS_AD, isAdEvent);
        json.put(ParamKeys.KEY_SDK_INFO, AppContext.getSdkInfo());
        // A null or empty configured channel is replaced by a fixed default string.
        String channel = TextUtils.isEmpty(configuration.getChannel()) ? HexDecryptUtils.decrypt(new byte[]{}, 150) : configuration.getChannel();
        json.put(ParamKeys.KEY_CHANNEL, channel);
        // A null mode counts as OneTrack.Mode.APP, and the key stores that mode's type string.
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(ParamKeys.KEY_MODE, type);
        // The account id from PrefUtils is sent only in hashed form.
        json.put(ParamKeys.KEY_UID, HashUtils.hash(PrefUtils.getAccountId()));
        // The debug key is written only as true while debug logging is on; otherwise it is absent,
        // not false.
        if (Logger2.debugEnabled) {
            json.put(ParamKeys.KEY_DEBUG, true);
        }
        json.put(ParamKeys.KEY_PACKAGE_INFO, packageInfoProvider.getPackageInfo());
        // The key named KEY_ANDROID_ID carries the ROM name from DeviceUtil.getRomName.
        json.put(ParamKeys.KEY_ANDROID_ID, DeviceUtil.getRomName());
        json.put(ParamKeys.KEY_IS_INTERNAL, isInternal);
        return json;
    }

    /**
     * Mirrors createEventJsonWithPluginId but reads the name, timestamp, app id, channel and extra
     * ids from the event. The plugin id always comes from the configuration. The app id always
     * comes from the event, whatever isAdEvent is. A fixed extra-info entry is added at the end.
     */
    public static JSONObject createEventJsonFromEvent(OneTrackEvent oneTrackEvent, Configuration configuration, OneTrack.IEventHook eventHook, PackageInfoProvider packageInfoProvider, boolean isInternal, boolean isAdEvent) throws JSONException {
        JSONObject json = new JSONObject();
        Context context = AppContext.getContext();
        json.put(ParamKeys.KEY_EVENT_NAME, oneTrackEvent.getEventName());
        if (!isInternal) {
            boolean inter = CommonUtil.hasInternationalSetting() ? CommonUtil.isInternationalSetting() : configuration.isInternational();
            if (inter) {
                // Same recommend-id rule as the other builder, applied to the event's own name.
                if (eventHook != null && eventHook.isRecommendEvent(oneTrackEvent.getEventName())) {
                    String gaid = DeviceUtil.getGaid(context);
                    if (!TextUtils.isEmpty(gaid)) {
                        json.put(ParamKeys.KEY_RECOMMEND_ID, gaid);
                    }
                }
            }
            else {
                json.put(ParamKeys.KEY_DEVICE_ID, DeviceUtil.getImeiHash(context));
                json.put(ParamKeys.KEY_OAID, OaidManager.getInstance().getOaid(context));
            }
            json.put(ParamKeys.KEY_SESSION_ID, SessionManager.getInstance().getSessionId());
            // No plugin id override exists on this path.
            json.put(ParamKeys.KEY_PLUGIN_ID, configuration.getPluginId());
            // Both the extra id and the extra name must be non-empty; if either is missing,
            // neither key is written.
            if (!TextUtils.isEmpty(oneTrackEvent.getExtraId()) && !TextUtils.isEmpty(oneTrackEvent.getExtraName())) {
                json.put(ParamKeys.KEY_EXTRA_ID, oneTrackEvent.getExtraId());
                json.put(ParamKeys.KEY_EXTRA_NAME, oneTrackEvent.getExtraName());
            }
            json.put(ParamKeys.KEY_SDK_VERSION, CommonUtil.getSdkVersion());
        }
        json.put(ParamKeys.KEY_IS_AD, isAdEvent);
        json.put(ParamKeys.KEY_DEVICE_MODEL, DeviceUtil.getManufacturer());
        json.put(ParamKeys.KEY_DEVICE_INFO, DeviceUtil.getModel());
        json.put(ParamKeys.KEY_RESERVED_J, HexDecryptUtils.decrypt(new byte[]{}, 143));
        json.put(ParamKeys.KEY_SYSTEM_INFO, CommonUtil.getSystemInfo());
        json.put(ParamKeys.KEY_NETWORK, CommonUtil.getNetworkType());
        json.put(ParamKeys.KEY_CARRIER, CommonUtil.getCarrier());
        json.put(ParamKeys.KEY_PROCESS_INFO, AppContext.getProcessInfo());
        // The event's own timestamp, so a queued event keeps the time it was created.
        json.put(ParamKeys.KEY_TIMESTAMP, oneTrackEvent.getTimestamp());
        json.put(ParamKeys.KEY_REGION, CommonUtil.getRegion());
        json.put(ParamKeys.KEY_APP_STATE, NetworkUtils.getNetType(context).toString());
        json.put(ParamKeys.KEY_LOCALE, CommonUtil.getLocale());
        json.put(ParamKeys.KEY_RESERVED_W, HexDecryptUtils.decrypt(new byte[]{}, 237));
        // isAdEvent changes only KEY_IS_AD here and does not select the app id.
        json.put(ParamKeys.KEY_APP_ID, oneTrackEvent.getAppId());
        json.put(ParamKeys.KEY_SDK_INFO, AppContext.getSdkInfo());
        // An empty channel on the event falls back to a fixed default, as in the other builder.
        String channel = TextUtils.isEmpty(oneTrackEvent.getChannel()) ? HexDecryptUtils.decrypt(new byte[]{}, 251) : oneTrackEvent.getChannel();
        json.put(ParamKeys.KEY_CHANNEL, channel);
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        json.put(ParamKeys.KEY_MODE, type);
        json.put(ParamKeys.KEY_UID, HashUtils.hash(PrefUtils.getAccountId()));
        if (Logger2.debugEnabled) {
            json.put(ParamKeys.KEY_DEBUG, true);
        }
        json.put(ParamKeys.KEY_PACKAGE_INFO, packageInfoProvider.getPackageInfo());
        json.put(ParamKeys.KEY_ANDROID_ID, DeviceUtil.getRomName());
        json.put(ParamKeys.KEY_IS_INTERNAL, isInternal);
        // Only this builder writes KEY_EXTRA_INFO.
        json.put(ParamKeys.KEY_EXTRA_INFO, HexDecryptUtils.decrypt(new byte[]{}, 178));
        return json;
    }

    /**
     * A non-empty pluginId wins. For example, "" or null falls back to
     * configuration.getPluginId(), while "p1" is written as "p1".
     */
    private static void putPluginId(JSONObject json, Configuration configuration, String pluginId) throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            json.put(ParamKeys.KEY_PLUGIN_ID, pluginId);
        } else {
            json.put(ParamKeys.KEY_PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Reads the extra id and name from PrefUtils and writes them only as a pair, using the same
     * both-non-empty rule as createEventJsonFromEvent. The context argument is not read.
     */
    private static void putExtraIds(JSONObject body, Context mContext) throws JSONException {
        String extraId = PrefUtils.getExtraId();
        String extraName = PrefUtils.getExtraName();
        if (!TextUtils.isEmpty(extraId) && !TextUtils.isEmpty(extraName)) {
            body.put(ParamKeys.KEY_EXTRA_ID, extraId);
            body.put(ParamKeys.KEY_EXTRA_NAME, extraName);
        }
    }

    /**
     * JSON key names used by both builders, each resolved once when the class is initialized. The
     * fields are public static and not final, so any code can reassign them, and both builders
     * read the current value on every call.
     */
    public static class ParamKeys {
        public static String KEY_EVENT_NAME = Base64DecryptUtils.decrypt(new byte[]{}, 165);
        public static String KEY_DEVICE_ID = HexDecryptUtils.decrypt(new byte[]{}, 216);
        public static String KEY_OAID = Base64DecryptUtils.decrypt(new byte[]{}, 64);
        public static String KEY_RESERVED_D = Base64DecryptUtils.decrypt(new byte[]{}, 114);
        public static String KEY_RECOMMEND_ID = HexDecryptUtils.decrypt(new byte[]{}, 135);
        public static String KEY_RESERVED_F = Base64DecryptUtils.decrypt(new byte[]{}, 220);
        public static String KEY_SESSION_ID = Base64DecryptUtils.decrypt(new byte[]{}, 132);
        public static String KEY_DEVICE_MODEL = Base64DecryptUtils.decrypt(new byte[]{}, 146);
        public static String KEY_DEVICE_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 172);
        public static String KEY_RESERVED_J = Base64DecryptUtils.decrypt(new byte[]{}, 119);
        public static String KEY_SYSTEM_INFO = HexDecryptUtils.decrypt(new byte[]{}, 212);
        public static String KEY_NETWORK = Base64DecryptUtils.decrypt(new byte[]{}, 247);
        public static String KEY_CARRIER = Base64DecryptUtils.decrypt(new byte[]{}, 249);
        public static String KEY_APP_ID = HexDecryptUtils.decrypt(new byte[]{}, 69);
        public static String KEY_PROCESS_INFO = HexDecryptUtils.decrypt(new byte[]{}, 192);
        public static String KEY_SDK_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 130);
        public static String KEY_CHANNEL = HexDecryptUtils.decrypt(new byte[]{}, 21);
        public static String KEY_TIMESTAMP = HexDecryptUtils.decrypt(new byte[]{}, 221);
        public static String KEY_REGION = HexDecryptUtils.decrypt(new byte[]{}, 139);
        public static String KEY_APP_STATE = Base64DecryptUtils.decrypt(new byte[]{}, 158);
        public static String KEY_LOCALE = HexDecryptUtils.decrypt(new byte[]{}, 244);
        public static String KEY_PLUGIN_ID = HexDecryptUtils.decrypt(new byte[]{}, 99);
        public static String KEY_RESERVED_W = HexDecryptUtils.decrypt(new byte[]{}, 211);
        public static String KEY_EXTRA_ID = HexDecryptUtils.decrypt(new byte[]{}, 116);
        public static String KEY_EXTRA_NAME = HexDecryptUtils.decrypt(new byte[]{}, 162);
        public static String KEY_SDK_VERSION = HexDecryptUtils.decrypt(new byte[]{}, 8);
        public static String KEY_MODE = HexDecryptUtils.decrypt(new byte[]{}, 171);
        public static String KEY_UID = HexDecryptUtils.decrypt(new byte[]{}, 253);
        public static String KEY_DEBUG = Base64DecryptUtils.decrypt(new byte[]{}, 29);
        public static String KEY_PACKAGE_INFO = Base64DecryptUtils.decrypt(new byte[]{}, 1);
        public static String KEY_ANDROID_ID = Base64DecryptUtils.decrypt(new byte[]{}, 114);
        public static String KEY_IS_AD = HexDecryptUtils.decrypt(new byte[]{}, 54);
        public static String KEY_IS_INTERNAL = HexDecryptUtils.decrypt(new byte[]{}, 75);
        public static String KEY_RESERVED_H = Base64DecryptUtils.decrypt(new byte[]{}, 115);
        public static String KEY_EXTRA_INFO = HexDecryptUtils.decrypt(new byte[]{}, 224);
    }
}
