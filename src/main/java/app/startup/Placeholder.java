package app.startup;

import android.app.Application;

public interface Placeholder {

    boolean isEager();

    void adIds(Application context);

}
