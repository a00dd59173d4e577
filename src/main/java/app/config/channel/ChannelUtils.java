/*
 * Reads a channel value from the app's manifest meta-data. Each getter tries a primary key first,
 * then the same kind of key with the channel_ prefix. getChannelOrDefault and getAltChannel fall
 * back to a fixed value when both keys are empty, while getChannel can return null or empty.
 */
package app.config.channel;

import android.content.Context;
import android.text.TextUtils;

import app.core.sdk.common.util.MetaDataUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ChannelUtils {
    public static String getChannel(final Context context) {
        String channel = MetaDataUtils.getMetaValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 154));
        // TextUtils.isEmpty treats null and "" the same, so a missing key and an empty value both
        // move on to the prefixed key.
        if (TextUtils.isEmpty(channel)) {
            channel = MetaDataUtils.getMetaValue(context, withPrefix(Base64DecryptUtils.decrypt(new byte[]{}, 47)));
        }
        return channel;
    }

    public static String getChannelOrDefault(final Context context) {
        String channel = MetaDataUtils.getMetaValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 204));
        if (TextUtils.isEmpty(channel)) {
            channel = MetaDataUtils.getMetaValue(context, withPrefix(Base64DecryptUtils.decrypt(new byte[]{}, 13)));
        }
        // Checked again after the prefixed lookup, so the fixed value is used only when both
        // meta-data keys are empty.
        if (TextUtils.isEmpty(channel)) {
            channel = HexDecryptUtils.decrypt(new byte[]{}, 240);
        }
        return channel;
    }

    /**
     * Example: the key "abc" becomes "channel_abc".
     */
    public static String withPrefix(String key) {
        return ChannelMeta.KEY_PREFIX + key;
    }

    public static String getAltChannel(final Context context) {
        String channel = MetaDataUtils.getMetaValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 107));
        if (TextUtils.isEmpty(channel)) {
            channel = MetaDataUtils.getMetaValue(context, withPrefix(HexDecryptUtils.decrypt(new byte[]{}, 142)));
        }
        if (TextUtils.isEmpty(channel)) {
            channel = HexDecryptUtils.decrypt(new byte[]{}, 90);
        }
        return channel;
    }
}
