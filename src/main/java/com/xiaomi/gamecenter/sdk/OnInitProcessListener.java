/*
 * Receives the splash's end and the init outcome: denied permissions plus a code.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

/**
 * 初始化结果回调。
 */
public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> denyPermissionList, int code);
}
