// Stand-in for the outside environment-check library (not rebuilt): keeps the application, checks nothing.
package com.android.envcheck;

import android.app.Application;

public final class EnvCheckManager {
    private static final EnvCheckManager INSTANCE = new EnvCheckManager();
    public Application application;

    public static EnvCheckManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }
}
