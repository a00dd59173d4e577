/*
 * Captures the application context at construction for every subclass instance to use.
 */
package app.core.ui.widget.base;

import android.content.Context;
import app.core.ui.AppContext;

public abstract class AdApiHolder {
    /**
     * Stays null when AppContext had no instance at construction time.
     */
    public Context context;

    public AdApiHolder() {
        //Used to get static context if not null
        if (AppContext.getInstance() != null) {
            context = AppContext.getInstance().getApplicationContext();
        }
    }
}
