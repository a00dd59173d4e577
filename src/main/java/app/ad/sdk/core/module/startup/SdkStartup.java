/*
 * Runs the SDK start-up steps. initAll instantiates each Initializer class from getInitializers in
 * list order and sends it to the main-thread handler or to AdExecutors.executor, depending on
 * initOnMain. Main-thread steps are posted, so they run in list order. This code does not order
 * the executor steps against the main-thread ones.
 */
package app.ad.sdk.core.module.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.core.loader.util.AdExecutors;
import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.sdk.core.module.util.MainHandler;

public class SdkStartup {
    /**
     * getInitializers builds this list lazily; if the field is set beforehand, that list is used
     * as is.
     */
    public static List<Class<? extends Initializer>> initializers;

    public static void initOnMain(Initializer initializer,Application application) {
        // Posting defers init even when this is called on the main thread, so init never runs
        // inside initAll itself.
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
        for (Class<? extends Initializer> cls : getInitializers()) {
            if (cls == null){
                continue;
            }
            Initializer initializer = null;
            try {
                // newInstance needs a public no-argument constructor. On failure the exception's
                // message is logged and that class is skipped.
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

    public static List<Class<? extends Initializer>> getInitializers() {
        if (initializers == null){
            initializers = new ArrayList<>();
            initializers.add(ContextInitializer.class);
            initializers.add(CoreInitializer.class);
            initializers.add(AdLoaderInitializer.class);
            initializers.add(MediaCacheInitializer.class);
            initializers.add(WorkerThreadInitializer.class);
            initializers.add(SdkManagerInitializer.class);
            initializers.add(LandingPageInitializer.class);
        }
        return initializers;
    }
}
