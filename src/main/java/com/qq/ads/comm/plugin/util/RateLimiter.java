/*
 * Token bucket limiter without a refill period: tokens flow in linearly with elapsed time, at
 * capacity per minute, up to capacity.
 */
package com.qq.ads.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * TokenBucket 是没有 刷新周期的   而且按时间获取令牌 是线性的.
 */
public final class RateLimiter {

    public final int capacity;
    /**
     * Fractional, so partial refills add up across calls.
     */
    public double Tokens;
    /**
     * -1 until the first call, which only records the time.
     */
    public long lastTime;

    public RateLimiter(int capacity) {
        this.lastTime = -1L;
        this.capacity = capacity;
        this.Tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * 返回 true 表示令牌不足 (被限流)
     */
    public boolean tryConsume() {
        boolean z;
        long j = this.lastTime;
        // Uses time since boot, so changes to the wall clock do not affect refills.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        if (j == -1) {
            this.lastTime = currentTimeMillis;
            // The first call never consumes a token and is never throttled.
            return false;
        }
        this.lastTime = currentTimeMillis;
        double d = (double) (currentTimeMillis - j);
        double d2 = (double) this.capacity;
        // Refill rate per millisecond; capacity 60 gives 0.001, so 500 ms adds 0.5 tokens.
        double d3 = (d2 * 1.0d) / 60000.0d;
        double d4 = d * d3;
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 44) + this.Tokens
                + HexDecryptUtils.decrypt(new byte[]{}, 226) + d4);
        this.Tokens = this.Tokens + d4;
        // 令牌桶中令牌总数最多为 capacity, 超过时候取capacity
        if (this.Tokens > this.capacity) {
            this.Tokens = this.capacity;
        }
        if (this.Tokens < 1) {
            // 没有可用令牌
            z = true;
        } else {
            // 消耗一个令牌
            this.Tokens--;
            z = false;
        }
        return z;
    }

}
