/*
 * Mutable holder for one deep-link session: initialize stores the context and custom parameter,
 * register stores the retry count and callback, and onSuccess appends each reported outcome.
 */
package app.pay.agent.base.core.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.pay.agent.base.core.bridge.ReadyCallback;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 广告核心的深度链接记录：游戏的自定义参数、等待链接的次数与回调，以及游戏上报的打开结果
 */
public class DeepLinkRecord {
    public Context context;
    public String customParam;
    public int retryCount;
    public ReadyCallback callback;
    /** 上报的结果，"true url" 或 "false url"，先到的在前 */
    public final List<String> reports = new ArrayList<>();

    public void initialize(Context context, String customParam) {
        // Only the application context is kept, so the record holds no activity.
        this.context = context.getApplicationContext();
        this.customParam = customParam;
    }

    public void register(int retryCount, ReadyCallback callback) {
        this.retryCount = retryCount;
        this.callback = callback;
    }

    public void onSuccess(boolean success, String url) {
        // Formatted as the boolean, a space, then the url; for example false and "x" give "false
        // x".
        reports.add(success + " " + url);
        Logger2.log("DeepLink", success, url);
    }
}
