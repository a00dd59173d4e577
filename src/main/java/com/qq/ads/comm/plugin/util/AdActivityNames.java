/*
 * Each method returns a name string, taking the value from CustomPkgConstants and falling back to
 * a fixed built-in string only when that value is null; the methods share no state and can be
 * called in any order.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

public class AdActivityNames {

    public static String getAdActivityName() {
        String adActivityName = CustomPkgConstants.getADActivityName();
        // Only null triggers the fallback, so an empty string from CustomPkgConstants is returned
        // unchanged.
        if (adActivityName == null) {
            adActivityName = HexDecryptUtils.decrypt(new byte[]{}, 212);
        }
        return adActivityName;
    }

    /**
     * Same null-only fallback as getAdActivityName; here the built-in string comes from
     * Base64DecryptUtils instead of HexDecryptUtils, and the remaining getters below follow this
     * same pattern.
     */
    public static String getDownLoadServiceName() {
        String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
        if (downLoadServiceName == null) {
            downLoadServiceName = Base64DecryptUtils.decrypt(new byte[]{}, 118);
        }
        return downLoadServiceName;
    }

    public static String getLandscapeAdActivityName() {
        String landscapeADActivityName = CustomPkgConstants.getLandscapeADActivityName();
        if (landscapeADActivityName == null) {
            landscapeADActivityName = Base64DecryptUtils.decrypt(new byte[]{}, 177);
        }
        return landscapeADActivityName;
    }

    public static String getPortraitAdActivityName() {
        String portraitADActivityName = CustomPkgConstants.getPortraitADActivityName();
        if (portraitADActivityName == null) {
            portraitADActivityName = Base64DecryptUtils.decrypt(new byte[]{}, 197);
        }
        return portraitADActivityName;
    }

    public static String getRewardvideoLandscapeAdActivityName() {
        String rewardvideoLandscapeADActivityName = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
        if(rewardvideoLandscapeADActivityName == null){
            rewardvideoLandscapeADActivityName = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        }
        return rewardvideoLandscapeADActivityName;
    }

    public static String getRewardvideoPortraitAdActivityName() {
        String rewardvideoPortraitADActivityName = CustomPkgConstants.getRewardvideoPortraitADActivityName();
         if(rewardvideoPortraitADActivityName == null){
            rewardvideoPortraitADActivityName = Base64DecryptUtils.decrypt(new byte[]{}, 130);
        }
        return rewardvideoPortraitADActivityName;
    }
}
