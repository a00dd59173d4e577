/*
 * Decides by hashing an id whether this device should record a sample, and either stores the
 * current mobile network type or clears the stored entry. The sampling rate comes from an SDK
 * config integer treated as a percentage. getInstance returns one lazily built shared instance.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

/**
 * 简单的基于id hash 采样器
 */
public class HashSampler {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile HashSampler sInstance;
    
    public static HashSampler getInstance() {
        if (sInstance == null) {
            synchronized (HashSampler.class) {
                if (sInstance == null) {
                    sInstance = new HashSampler();
                }
            }
        }
        return sInstance;
    }

    public void recordSample(String id) {
        try {
            // The level acts as a percentage, 0 to 100; the default 0 means no id is ever sampled.
            int sampleLevel = SdkContext.getInstance().getSdkConfig()
                    .getInteger(HexDecryptUtils.decrypt(new byte[]{}, 181), 0);
            // The remainder is taken before abs, so the bucket is always 0 to 99; with level 10
            // buckets 0 to 9 (about one id in ten) are saved and all others clear the entry.
            if (TextUtils.isEmpty(id) || Math.abs(id.hashCode() % 100) >= sampleLevel) {
                clearPrefs();
                return;
            }
            saveValue();
        } catch (Exception e) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 171)
                    + e.getMessage());
        }
    }

    private void clearPrefs() {
        Context context = SdkContext.getInstance().getContext().getApplicationContext();
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 164), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(Base64DecryptUtils.decrypt(new byte[]{}, 191));
        // apply writes in the background, so the removal may not be on disk when this returns.
        editor.apply();
    }

    private void saveValue() {
        Context context = SdkContext.getInstance().getContext();
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 220), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // May be null when the device is not on a mobile network, and the null is stored as is.
        String info = NetworkUtils.getNetworkTypeString();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 120), info);
        editor.apply();
    }

}
