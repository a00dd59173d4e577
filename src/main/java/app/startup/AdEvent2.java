package app.startup;

import android.app.Application;

import app.core.InitManager;

public class AdEvent2 implements Placeholder {

    @Override
    public boolean isEager() {
        return true;
    }

    @Override
    public void adIds(Application context) {
        InitManager.getInstance().init(context);
    }
}
