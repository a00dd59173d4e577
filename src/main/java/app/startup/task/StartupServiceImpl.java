package app.startup.task;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.core.base.ad.app.AdExecutors;
import app.startup.core.base.ad.feed.FeedAdManager;

@ServiceImpl
public class StartupServiceImpl implements AdExecutors {

    @Override
    public void onAttach(Application app) {
    }

    @Override
    public void onInit(Context context) {
        AdApiHolder.getInstance().init();
    }

    @Override
    public void runTasks(FeedAdManager feedAdManager) {
        AdApiHolder.getInstance().setFinishListener(new AdApiHolder.FinishListener() {
            @Override
            public void onFinish() {
                if (feedAdManager != null) {
                    feedAdManager.onFinish();
                }

            }
        });
    }
}
