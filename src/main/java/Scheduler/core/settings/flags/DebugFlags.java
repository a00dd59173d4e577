/*
 * Holds one shared, mutable debug switch that stays off until code sets the public field.
 */
package Scheduler.core.settings.flags;

/**
 * 广告模块的调试开关（OneTrack 的调试日志跟随它）
 */
public class DebugFlags {
    private static final DebugFlags instance = new DebugFlags();
    public boolean debug;

    public static DebugFlags getInstance() {
        return instance;
    }
}
