/*
 * Decides whether an ad may be used by running it through an ordered list of checks, stopping at
 * the first one that fails. The static block fills the shared public list with the not-null,
 * API-range, delivery and reuse checks, in that order, so the later checks can call getAdInfo()
 * without testing for null. Most checks are switched per ad position by an SDK config integer read
 * through SdkContext. ReuseCheck also reports resource lookups through ResourceStat.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.proxy.ProxyAdData;
import com.qq.e.comm.plugin.resource.ResourceManager;
import com.qq.e.comm.plugin.resource.ResourceStat;

import java.util.ArrayList;
import java.util.List;

public class AdChecker {

    /**
     * Shared and mutable; passesAllChecks walks it in insertion order, so the order of the adds
     * below decides which checks can rely on earlier ones.
     */
    public static final List<Check> checks = new ArrayList<Check>();
    public static final String TAG;

    static {
        checks.add(new NotNullCheck());
        checks.add(new RangeCheck());
        checks.add(new DeliveryCheck());
        checks.add(new ReuseCheck());
        TAG = HexDecryptUtils.decrypt(new byte[]{}, 157);
    }
    
    public static String getLogTag() {
        return TAG;
    }

    /**
     * Returns false at the first failing check, so later checks never see an ad an earlier one
     * rejected; an empty list returns true.
     */
    public static boolean passesAllChecks(AdData ad) {
        for (Check check : checks) {
            if (!check.check(ad)) {
                return false;
            }
        }
        return true;
    }

    public interface Check {
        boolean check(AdData ad);
    }

    public static class NotNullCheck implements Check {

        @Override
        public boolean check(AdData ad) {
            // Must stay first in the list, because the checks after it dereference getAdInfo()
            // without a null test.
            return ad.getAdInfo() != null;
        }

    }

    public static class RangeCheck implements Check {

        @Override
        public boolean check(AdData ad) {
            // Enabled only when the per-position config value is nonzero; with the default 0 every
            // ad passes.
            if (SdkContext.getInstance().getSdkConfig().getInteger(
                    HexDecryptUtils.decrypt(new byte[]{}, 37), ad.getPosId(), 0) != 0) {
                AdInfo adInfo = ad.getAdInfo();
                int maxApiLevel = adInfo.getMaxApiLevel();
                int minApiLevel = adInfo.getMinApiLevel();
                int currentApiLevel = SdkContext.getInstance().getDeviceInfo().getApiLevel();
                // A max of 0 or less means no upper bound: with min 21 and max 0, a device at
                // level 19 fails and one at 33 passes.
                if (currentApiLevel < minApiLevel
                        || (maxApiLevel > 0 && currentApiLevel > maxApiLevel)) {
                    return false;
                }
            }
            return true;
        }

    }

    public static class DeliveryCheck implements Check {

        @Override
        public boolean check(AdData ad) {
            // Runs only when the per-position switch (default 0) is on and the ad itself asks for
            // the check; otherwise the ad passes.
            if (SdkContext.getInstance().getSdkConfig().getInteger(
                    HexDecryptUtils.decrypt(new byte[]{}, 191), ad.getPosId(), 0) != 0
                    && ad.getAdInfo().isCheckRequired()) {
                if (ad instanceof ProxyAdData) {
                    ProxyAdData proxy = (ProxyAdData) ad;
                    String posId = proxy.getSourcePosId();
                    if (TextUtils.isEmpty(posId)) {
                        return false;
                    }
                    String containerId = proxy.getContainerId();
                    int adType = proxy.getAdType();
                    boolean isShow = !proxy.isHidden();
                    boolean isSpecialAd = PluginUtil.isSpecialAd(proxy.getSourceData());
                    boolean isCacheAd =
                            proxy.getSourceData() != null && proxy.getSourceData().isCached();
                    LogUtil.debug(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 202) + posId
                            + Base64DecryptUtils.decrypt(new byte[]{}, 216) + adType
                            + Base64DecryptUtils.decrypt(new byte[]{}, 90) + containerId
                            + Base64DecryptUtils.decrypt(new byte[]{}, 23) + isShow
                            + HexDecryptUtils.decrypt(new byte[]{}, 209) + isSpecialAd);
                    // The ad passes only if its type is 30 or 1000, it has no container id, it is
                    // hidden, not special and not cached; a type-30 hidden ad that is shown
                    // instead is rejected.
                    if ((adType != 30 && adType != 1000) || !TextUtils.isEmpty(containerId)
                            || isShow || isSpecialAd || isCacheAd) {
                        return false;
                    }
                    return true;
                }
                // Ads that are not ProxyAdData pass this check without further tests.
                return true;
            }
            return true;
        }

    }
    
    public static class ReuseCheck implements Check {

        @Override
        public boolean check(AdData ad) {
            // Unlike the other switches this one defaults to 1, so the check is on unless config
            // sets it to 0.
            if (SdkContext.getInstance().getSdkConfig().getInteger(
                    HexDecryptUtils.decrypt(new byte[]{}, 34),
                    ad.getPosId(), 1) != 0) {
                AdInfo adData = ad.getAdInfo();
                String layout = adData.getLayoutId();
                // A non-empty layout id passes unless it equals one configured value; only an
                // empty layout id leads to the resource lookup.
                return !TextUtils.isEmpty(layout)
                        ? !HexDecryptUtils.decrypt(new byte[]{}, 94).equals(layout)
                        : checkResource(ad, adData);
            }
            return true;
        }

        /**
         * Stage 0 is reported for every lookup and stage 1 only on a miss, so a miss yields two
         * reports and a false result.
         */
        private boolean checkResource(AdData ad, AdInfo adInfo) {
            int stage = 0;
            boolean reused = false;
            ResourceStat.report(stage, ad.getSlotType(), adInfo);
            if (ResourceManager.getInstance().find(adInfo) != null) {
                reused = true;
            }
            if (!reused) {
                stage = 1;
                ResourceStat.report(stage, ad.getSlotType(), adInfo);
            }
            return reused;
        }

    }

}
