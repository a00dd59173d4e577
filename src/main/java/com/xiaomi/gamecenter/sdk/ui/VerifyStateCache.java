/*
 * Process-wide, per-user record of whether identity verification passed, kept in a static HashMap
 * keyed by uid. All three public methods are static synchronized on the class, so writes from
 * markVerified and markNotVerified and reads from isVerified do not interleave. A uid that was
 * never marked reads as not verified. Each read also fires a OneTrack count whose number depends
 * on needFirst.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

public class VerifyStateCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds TRUE or FALSE per uid, and a later mark overwrites the earlier one. As a HashMap, it
     * also accepts a null uid as a key.
     */
    private static Map<String, Boolean> verifiedMap = new HashMap<String, Boolean>();
    private static boolean flag = false;
    private static final String tag = Base64DecryptUtils.decrypt(new byte[]{}, 23);

    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private VerifyStateCache() {
    }

    public static synchronized void markNotVerified(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 1090,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        verifiedMap.put(uid, false);
    }

    public static synchronized boolean isVerified(boolean needFirst, String uid) {
        PatchProxyResult patchResult = PatchProxy.proxy(
                new Object[]{new Byte(needFirst ? (byte) 1 : (byte) 0), uid}, null,
                changeQuickRedirect, true, 1089, new Class[]{boolean.class, String.class},
                boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // The count is sent before the lookup, so it is recorded whether or not the uid is in the
        // map. It uses 2094 with a decrypted event type when needFirst is true, and otherwise 2092
        // with no event type.
        OneTrackNumBean oneTrackNumBean = null;
        if (needFirst) {
            oneTrackNumBean = new OneTrackNumBean.Builder().num(2094).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 254)).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        } else {
            oneTrackNumBean = new OneTrackNumBean.Builder().num(2092).build();
            DataCollectFactory.getInstance().trackNum(oneTrackNumBean);
        }
        Boolean verified = verifiedMap.get(uid);
        // An unknown uid yields false rather than unboxing null, which would throw
        // NullPointerException.
        if (null == verified) {
            return false;
        }
        return verified;
    }

    public static synchronized void markVerified(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 1091,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        verifiedMap.put(uid, true);
    }
}
