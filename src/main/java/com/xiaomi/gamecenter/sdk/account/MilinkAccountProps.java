/*
 * Plain holder for an account's nickname and avatar, both mutable.
 */
package com.xiaomi.gamecenter.sdk.account;

/**
 * 平台服务给出的账号属性（浮窗菜单用）。
 */
public class MilinkAccountProps {
    public String nickname;
    public String avatar;
}
