package app.startup;

import android.app.Application;

import app.sdk.core.SdkInitializer;

public final class AdItemView implements Placeholder {

    @Override
    public boolean isEager() {
        return true;
    }

    @Override
    public void adIds(Application context) {
        SdkInitializer.init(context);
    }
}
