package Scheduler.core.settings.flags;

/**
 * 广告模块的调试开关（OneTrack 的调试日志跟随它）
 */
public class AdInfo {
    private static final AdInfo instance = new AdInfo();
    public boolean context;

    public static AdInfo getInstance() {
        return instance;
    }
}
