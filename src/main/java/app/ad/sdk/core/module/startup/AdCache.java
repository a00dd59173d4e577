package app.ad.sdk.core.module.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.sdk.core.module.util.MainHandler;

public class AdCache {
    public static List<Class<? extends Initializer>> adIds;

    public static void initOnMain(Initializer initializer,Application application) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    initializer.init(application);
                }
            }
        });
    }

    public static void initAll(Application application){
        for (Class<? extends Initializer> cls : getAdIds()) {
            if (cls == null){
                continue;
            }
            Initializer initializer = null;
            try {
                initializer = (Initializer) cls.newInstance();
            } catch (Exception e) {
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 21),e.getMessage());
            }
            if (initializer == null) {
                continue;
            }
            if (initializer.initOnMain()) {
                initOnMain(initializer,application);
            } else {
                initOnExecutor(initializer,application);
            }
        }
    }

    public static void initOnExecutor(Initializer initializer,Application application) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    initializer.init(application);
                }
            }
        });
    }

    public static List<Class<? extends Initializer>> getAdIds() {
        if (adIds == null){
            adIds = new ArrayList<>();
            adIds.add(ContextInitializer.class);
            adIds.add(CoreInitializer.class);
            adIds.add(AdItemView.class);
            adIds.add(ServiceInitializer.class);
            adIds.add(FeedAdManager.class);
            adIds.add(AppContextHolder.class);
            adIds.add(AdInfo.class);
        }
        return adIds;
    }
}
