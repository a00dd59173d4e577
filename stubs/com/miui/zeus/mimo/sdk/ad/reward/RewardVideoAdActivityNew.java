// Stand-in for the ad vendor's newer reward video player activity (not served by any registry): the same player.
package com.miui.zeus.mimo.sdk.ad.reward;

public class RewardVideoAdActivityNew extends RewardVideoAdActivity {
}
