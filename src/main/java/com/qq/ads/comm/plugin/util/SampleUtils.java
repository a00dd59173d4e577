/*
 * Makes random sampling decisions: isSampled hits with probability sampledCount/total, and
 * isSampledByConfig uses a configured count out of 10000.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.config.SdkConfig;

import java.util.Random;

public class SampleUtils {

    /**
     * Seeded with the current time, so each process gets a different sequence.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    public static void init() {
    }

    public static boolean isSampled(int sampledCount, int total) {
        // Example: isSampled(10, 10000) is true when nextInt returns 0 to 9, a 0.1% chance;
        // sampledCount >= total always hits; a zero or negative argument never hits.
        return sampledCount > 0 && total > 0 && (sampledCount >= total || random.nextInt(total) < sampledCount);
    }

    /**
     * 根据配置决定是否采样
     * 默认 10 / 10000 概率
     * @return true如果命中采样, 否则false
     */
    public static boolean isSampledByConfig() {
        // A null config returns false without sampling.
        SdkConfig config = SdkContext.getInstance().getConfig();
        return config != null && isSampled(config.getInt(
                HexDecryptUtils.decrypt(new byte[]{}, 50), 10), 10000);
    }
}
