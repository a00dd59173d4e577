/*
 * Answer of a reward query: the reward data on success, or an error code.
 */
package com.xiaomi.gamecenter.sdk;

/**
 * 奖励查询结果回调。
 */
public interface RewardListener {
    void onSuccess(String rewardId, String rewardData, boolean rewarded);

    void onError(int code);
}
