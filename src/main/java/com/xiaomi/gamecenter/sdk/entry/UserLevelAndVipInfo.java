/*
 * Plain pair of public level numbers; both stay 0 until something assigns them.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 浮窗菜单显示的等级与会员信息。
 */
public class UserLevelAndVipInfo {
    public int level;
    public int vipLevel;
}
