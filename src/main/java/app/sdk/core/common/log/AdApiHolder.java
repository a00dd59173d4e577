package app.sdk.core.common.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class AdApiHolder {

    public static volatile AdApiHolder feedAds;

    public static ReentrantLock instanceLock = new ReentrantLock();

    public Placeholder logger;

    public AppContextHolder appContextHolder = new AppContextHolder();

    public static AdApiHolder getInstance() {
        if (feedAds == null) {
            instanceLock.lock();
            if (feedAds == null) {
                feedAds = new AdApiHolder();
            }
            instanceLock.unlock();
        }
        return feedAds;
    }

    public void log(int priority, String tag, String msg, Throwable err) {
        Placeholder current = logger;
        if (current != null) {
            current.log(priority, tag, msg, err);
        }
        if (appContextHolder != null && !TextUtils.isEmpty(msg)) {
            // 超长日志按 3000 字符分段输出
            int count = msg.length() / 3000;
            if (count >= 1) {
                for (int i = 0; i < count; i++) {
                    String printMsg;
                    // last
                    if (i == count - 1) {
                        printMsg = msg.substring(i * 3000);
                    } else {
                        printMsg = msg.substring(i * 3000, (i + 1) * 3000);
                    }
                    appContextHolder.log(priority, tag, printMsg, err);
                }
            } else {
                appContextHolder.log(priority, tag, msg, err);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        AppContextHolder holder = appContextHolder;
        if (holder != null) {
            holder.setEnabled(enabled);
        }
    }
}
