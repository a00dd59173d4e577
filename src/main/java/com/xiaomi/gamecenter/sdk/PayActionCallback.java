package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.pay.PayResultCallback2;
import com.xiaomi.gamecenter.sdk.ui.ActionTransfor;

/**
 * 插件支付页结束：放开支付入口，把结果码交给 PayResultHandler。
 */
class PayActionCallback implements ActionTransfor.ActionResultCallback {
    private final MiCommplatform platform;
    private final PayResultCallback2 handler;

    PayActionCallback(MiCommplatform platform, PayResultCallback2 handler) {
        this.platform = platform;
        this.handler = handler;
    }

    @Override
    public void onActionResult(ActionTransfor.DataAction action) {
        platform.setTouch(false);
        handler.onResult(action.resultCode, String.valueOf(action.resultCode));
    }
}
