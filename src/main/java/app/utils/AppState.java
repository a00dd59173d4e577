/*
 * Holds process-wide state in static fields. mainHandler is bound to the main looper when the
 * class loads. The other fields stay unset until code outside this class assigns them. getContext
 * is the checked read of context and throws IllegalStateException while it is still null.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 应用全局状态
 *
 * <p>以静态字段保存应用上下文、主线程Handler等全局信息</p>
 */
public final class AppState {

    /**
     * 主线程的Handler实例
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 应用上下文实例
     */
    public static Context context;
    
    /**
     * 状态标记
     */
    public static boolean initialized;
    
    /**
     * 进程名称
     */
    public static String processName;
    
    /**
     * 弱引用，用于持有Activity
     */
    public static WeakReference<Activity> activityRef;

    /**
     * Handler实例
     */
    public static Handler handler;

    /**
     * 获取应用程序全局上下文
     * 
     * @return 应用程序上下文实例
     * @throws IllegalStateException 当上下文未初始化
     */
    public static Context getContext() {
        // Because of this check, callers such as IntentLauncher get either a context or an
        // exception, never null.
        if ((AppState.context) == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{},118));
        }
        return AppState.context;
    }
}
