/*
 * Singleton holding the data the floating menu reads: the login result, level and membership info,
 * account properties and the floating configuration string. Each field is public and volatile, so
 * a value written by a setter on one thread is visible to readers on another. Every field starts
 * null, and nothing here clears them.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/**
 * 浮窗菜单用的数据：登录结果、等级会员、账号属性与初始化下发的浮窗配置。
 */
public final class FloatDataManager {
    private static final FloatDataManager instance = new FloatDataManager();
    public volatile LoginResult loginResult;
    public volatile UserLevelAndVipInfo userLevelAndVipInfo;
    public volatile MilinkAccountProps milinkAccountProps;
    public volatile String config;

    private FloatDataManager() {
    }

    public static FloatDataManager getInstance() {
        return instance;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        this.userLevelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.milinkAccountProps = props;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
