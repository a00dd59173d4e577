package app.ad.base.core.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashSet;

/**
 * Merges ad id lists.
 */
public class AdIdProcessor {
    /** The separator of the saved id list (as the position config splits it). */
    public static final String SEPARATOR = HexDecryptUtils.decrypt(new byte[]{(byte) 0xd9}, 245);

    /** The ids from the server, then the known ids that the server did not name, joined by the separator. */
    public static String merge(String ids, String knownIds) {
        LinkedHashSet<String> merged = new LinkedHashSet<>();
        for (String list : new String[]{ids, knownIds}) {
            if (!TextUtils.isEmpty(list)) {
                for (String id : list.split(SEPARATOR)) {
                    if (!id.isEmpty()) {
                        merged.add(id);
                    }
                }
            }
        }
        return TextUtils.join(SEPARATOR, merged);
    }
}
