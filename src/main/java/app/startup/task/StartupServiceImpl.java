/*
 * Connects the startup service contract to the TaskManager singleton: onInit initializes the
 * manager, and runTasks only registers a finish listener that relays completion to the caller's
 * listener.
 */
package app.startup.task;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.core.base.ad.app.StartupService;
import app.startup.core.base.ad.feed.StartupFinishListener;

@ServiceImpl
public class StartupServiceImpl implements StartupService {

    @Override
    public void onAttach(Application app) {
    }

    @Override
    public void onInit(Context context) {
        TaskManager.getInstance().init();
    }

    @Override
    public void runTasks(StartupFinishListener listener) {
        TaskManager.getInstance().setFinishListener(new TaskManager.FinishListener() {
            @Override
            public void onFinish() {
                // A null caller listener is allowed; completion is then silently dropped.
                if (listener != null) {
                    listener.onFinish();
                }

            }
        });
    }
}
