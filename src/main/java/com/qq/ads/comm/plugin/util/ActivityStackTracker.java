/*
 * Tracks each activity's lifecycle state per task by acting as the application's lifecycle
 * callbacks, and callbacks arrive only once the shared instance is registered with the
 * Application. Each callback stores a numeric state in an insertion-ordered map keyed by the
 * activity's hashCode: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, and 6 destroyed
 * during a configuration change. On creation, the most recently inserted entry of the same task
 * decides whether to drop a leftover entry or to set activeActivityHash, and destruction clears
 * that hash.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {
    
    // 使用volatile修饰单例实例，保证多线程环境下的可见性
    public static volatile ActivityStackTracker instance;
    
    /**
     * Holds 0 when no activity is marked. It is set only in onActivityCreated, when the task's
     * last entry holds 5, and it is reset to 0 when that same activity is destroyed.
     */
    public int activeActivityHash;

    // 按任务ID缓存各Activity的状态
    public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray();

    /**
     * 获取或创建指定任务ID的Activity状态映射
     * @param activity 需要跟踪的Activity
     * @return 包含Activity状态的LinkedHashMap
     */
    private LinkedHashMap<Integer, Integer> getTaskStates(Activity activity) {
        // Tasks are keyed by the id from getTaskId, so activities in different tasks never see
        // each other's entries.
        LinkedHashMap<Integer, Integer> taskStates = activityStates.get(activity.getTaskId());
        if (taskStates == null) {
            taskStates = new LinkedHashMap<>();
            // The empty map is stored before it is returned, so getLastState on a new task leaves
            // an empty map behind and returns null.
            activityStates.put(activity.getTaskId(), taskStates);
        }
        return taskStates;
    }
    
    /**
     * 记录Activity的生命周期状态
     * @param activity 当前Activity
     * @param state Activity的状态码
     */
    private void recordState(Activity activity, int state) {
        LinkedHashMap<Integer, Integer> taskStates = getTaskStates(activity);
        // Putting an existing key replaces its value but keeps the key's original position, so the
        // map's order stays the order in which activities were first recorded.
        taskStates.put(activity.hashCode(), state);
    }
    
    /**
     * 事件记录钩子，当前不做任何处理
     * @param activity 当前Activity
     * @param event 事件描述
     */
    private void recordEvent(Activity activity, String event) {
    }

    /**
     * 获取ActivityStackTracker单例实例
     * 使用双重检查锁定确保线程安全
     */
    public static ActivityStackTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStackTracker.class) {
                if (instance == null) {
                    instance = new ActivityStackTracker();
                }
            }
        }
        return instance;
    }
    
    /**
     * 获取当前任务中最后一个Activity的状态
     * @param activity 当前Activity
     * @return 最后一个Activity的状态条目，如果没有则返回null
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        LinkedHashMap<Integer, Integer> taskStates = getTaskStates(activity);
        Map.Entry<Integer, Integer> lastEntry = null;
        // LinkedHashMap gives no direct access to its tail, so the whole entry set is walked and
        // the last entry seen is kept; an empty map yields null.
        for (Map.Entry<Integer, Integer> entry : taskStates.entrySet()) {
            lastEntry = entry;
        }
        return lastEntry;
    }

    public int getActiveActivityHash() {
        return this.activeActivityHash;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Map.Entry<Integer, Integer> lastState = getLastState(activity);
        if (lastState != null) {
            // Example: an activity destroyed while changing configuration is left in the map as 6;
            // if it is still the last entry, the new instance's creation removes it, and the new
            // hash is then recorded as 1.
            if (lastState.getValue() == 6) {
                getTaskStates(activity).remove(lastState.getKey());
            } else if (lastState.getValue() == 5) {
                // Example: the last entry holds 5 when activity B is created, so B's hash becomes
                // activeActivityHash before B is recorded as 1.
                this.activeActivityHash = activity.hashCode();
            }
        }
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 191));
        recordState(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry, marked 6, so the next creation in the
        // task can find and remove it; any other destroy removes the entry at once.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getTaskStates(activity).remove((int) activity.hashCode());
        }
        if (activity.hashCode() == this.activeActivityHash) {
            this.activeActivityHash = 0;
        }
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 24));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 129));
        recordState(activity, 4);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        recordEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 46));
        recordState(activity, 3);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 132));
        recordState(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        recordEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 33));
        recordState(activity, 5);
    }
}
