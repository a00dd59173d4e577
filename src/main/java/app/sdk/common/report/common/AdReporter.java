/*
 * Sends ad data through OneTrackReporter and logs a per-date summary of stored integers. report
 * adds an ad's id, type and source to the shared static BaseAdInfo.adInfoMap and sends the whole
 * map under the configured app id. reportDaily compares the current formatted date with a stored
 * string and, when they differ, logs two stored integers, zeroes two integer entries and stores
 * the new date.
 */
package app.sdk.common.report.common;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import ad.agent.base.AdHost;
import app.sdk.core.common.util.OneTrackReporter;
import com.xiaomi.onetrack.util.Logger2;
import app.core.base.common.util.PrefsStore;
import app.sdk.core.core.common.AppConfig;

public class AdReporter {


    public static void report(AdHost adHost) {
        // The map is shared static state, so entries written here stay in it until the next call
        // overwrites them, and nothing is logged or sent while it is null.
        HashMap adInfoMap = BaseAdInfo.adInfoMap;
        if (adInfoMap != null) {
            String cfgId = adHost.getAdId();
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 148), cfgId);
            // The numeric type is stored as its decimal string, so type 3 becomes "3".
            String cfgType = String.valueOf(adHost.getAdType());
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 201), cfgType);
            String cfgSource = adHost.getAdSource();
            adInfoMap.put(HexDecryptUtils.decrypt(new byte[]{}, 64), cfgSource);

            // The message includes whatever else the shared map already holds.
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 32) + adInfoMap;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 168), msg);
            OneTrackReporter.report(AppConfig.getInstance().getAppId(),
                    HexDecryptUtils.decrypt(new byte[]{}, 184),
                    adInfoMap);
        }
    }


    public static void reportDaily() {
        SimpleDateFormat formatter = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 26));
        String curtDate = formatter.format(new Date());
        String reportDate = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 191), "");
        // Nothing is logged, reset or stored while the saved string equals the current formatted
        // date.
        if (!curtDate.equals(reportDate)) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 251)
                    + PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 18), 0)
                    + HexDecryptUtils.decrypt(new byte[]{}, 41)
                    + PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 136), 0);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 79), msg);
            // The integers are zeroed only after msg was built, so the log shows the values from
            // before the reset.
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 48), 0);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 255), 0);
            // The date is formatted again instead of reusing curtDate, so a call that runs across
            // midnight stores the new day.
            String date = formatter.format(new Date());
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 255), date);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 60),
                    HexDecryptUtils.decrypt(new byte[]{}, 181));
        }
    }

}
