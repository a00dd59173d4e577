// Stand-in for the mediation network's reward record.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
