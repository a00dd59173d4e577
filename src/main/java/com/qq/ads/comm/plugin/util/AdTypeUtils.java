/*
 * Builds integer bit masks of capability flags for ad requests. buildFlags sets a base mask from
 * fixed bits plus per-position and platform checks. buildAdFlags and buildFlagsForUser each start
 * from that mask and OR in more bits from SDK settings, the device id, the ad config and the
 * global extra user data. isWhitelistedType fills the static adTypeWhitelist from a settings
 * string on its first call and reuses it afterwards.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.ad.AdConfig;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.support.SdkSupport;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Utils;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.splash.SplashFlagHelper;

import java.util.HashSet;

public class AdTypeUtils 
{
	/**
	 * Stays null until the first isWhitelistedType call; once created it is never rebuilt, even if
	 * parsing stopped partway.
	 */
	public static HashSet<Integer> adTypeWhitelist;
	
	public static int buildAdFlags(AdConfig config) 
	{
		int flags = buildFlags(config.getPosId());
	    // Bit 1 is set only when the second setting (fallback 1) equals 1 and either the first
	    // setting (fallback 0) equals 1 or the device id matches a fixed string; with both
	    // settings at their fallbacks, the device id alone decides.
	    boolean isValue1 = SdkContext.getInstance().getSettings().getInt( HexDecryptUtils.decrypt(new byte[]{}, 210), 0) == 1;
	    boolean isValue2 =  SdkContext.getInstance().getSettings().getInt( Base64DecryptUtils.decrypt(new byte[]{}, 37), 1) == 1;
	    if (isValue2)
	    {
	    	if (!isValue1)
	    	{
	    		String deviceId = SdkContext.getInstance().getDeviceInfo().getDeviceId();
	    		if (HexDecryptUtils.decrypt(new byte[]{}, 233).equals(deviceId)) 
	    			flags |= 1;
	    	}
	    	else 
	    	{
	    		flags |= 1;
	    	}
	    }

	    if (config.hasFeatureFlag()) {
	    	flags |= 2;
	    }
	    if (isWhitelistedType(config.getAdType())) {
	    	flags |= 64;
	    }
	    if ((SplashFlagHelper.isSupported(config)) && (isExtraDataUnflagged())) {
	    	flags |= 2048;
	    }
	    return flags;
	  }

	  public static int buildFlags(String posId)
	  {
	    // The base mask is 60, or 188 when isPosIdEnabled adds bit 128. With no optional check
	    // passing, the result is 60|512|1024|8192|16384 = 26172, or 26300 for an enabled position.
	    int i = 60;
	    if (isPosIdEnabled(posId)) {
	    	i = 188;
	    }
	    i |= 512;
	    i |= 1024;
	    if (Interstitial3Utils.isSupported(posId)) {
	    	i |= 4096;
	    }
	    i |= 8192;
	    i |= 16384;
	    if (FeatureSwitch.isEnabled(true)) {
	    	i |= 32768;
	    }
	    if (SdkSupport.isSupported(SdkContext.getInstance().getContext())) {
	    	i |= 65536;
	    }
	    return i;
	  }

	  public static boolean isExtraDataUnflagged()
	  {
	    // A missing entry gives null, which does not equal the fixed string, so the method returns
	    // true.
	    String s = (String)GlobalSetting.getExtraUserData().get(Base64DecryptUtils.decrypt(new byte[]{}, 226));
	    return !Base64DecryptUtils.decrypt(new byte[]{}, 134).equals(s);
	  }

	  public static boolean isWhitelistedType(int adType)
	  {
	    if (adTypeWhitelist == null)
	    {
	    	adTypeWhitelist = new HashSet<>();
	    	try
	    	{
	    		String[] parts = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 189)).split(HexDecryptUtils.decrypt(new byte[]{}, 153));
	    		int i = parts.length;
	    		int j = 0;
	    		while (j < i)
	    		{
	    			String part = parts[j];
	    			// A part that is not an integer throws, leaving only the parts before it in
	    			// the set.
	    			adTypeWhitelist.add(Integer.parseInt(part));
	    			j++;
	    		}
	    	}
	    	catch (Exception e)
	    	{
	    		LogUtil.error(e.getMessage(), e);
	    	}
	    }
	    // The six fixed AdType values pass regardless of the configured list.
	    if (((!adTypeWhitelist.isEmpty()) && (adTypeWhitelist.contains(Integer.valueOf(adType))))|| (adType == AdType.EXPRESS2.getValue()) || (adType == AdType.NATIVEUNIFIEDAD.getValue())|| (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue())|| (adType == AdType.INTERSTITIAL3_FULL.getValue())|| (adType == AdType.REWARDVIDEOAD.getValue())|| (adType == AdType.REWARDVIDEOAD2.getValue())) 
	    {
	    	return true;
	    }
	    return false;
	  }

	  public static int buildFlagsForUser(String posId)
	  {
	    int i =  buildFlags(posId);
	    String str = SdkContext.getInstance().getDeviceInfo().getDeviceId();
	    if (Base64DecryptUtils.decrypt(new byte[]{}, 133).equals(str)) {
	    	i |= 1;
	    }
	    // Unlike buildAdFlags, bit 64 is set unconditionally here, and the device id alone decides
	    // bit 1.
	    i |= 64;
	    if (isExtraDataUnflagged()) {
	    	i |= 2048;
	    }
	    return i;
	  }


	 public static boolean isPosIdEnabled(String posId)
	 {
		 int i = 1;
		 // The fallback passed is 1, so a position counts as enabled when its setting is 1 or
		 // falls back to 1.
		 int j = SdkContext.getInstance().getSettings().getIntForPosId(HexDecryptUtils.decrypt(new byte[]{},169), posId, i);
		 if (j == i) {
			 return true;
		 }
		 return false;
	 }
		
}
