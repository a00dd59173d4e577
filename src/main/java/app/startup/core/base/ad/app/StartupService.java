/*
 * Startup service contract with three steps, taking the application, a context, and a completion
 * listener for running the tasks.
 */
package app.startup.core.base.ad.app;

import android.app.Application;
import android.content.Context;

import app.startup.core.base.ad.feed.StartupFinishListener;

/**
 * 启动任务服务
 */
public interface StartupService {
    void onAttach(Application app);

    void onInit(Context context);

    void runTasks(StartupFinishListener listener);
}
