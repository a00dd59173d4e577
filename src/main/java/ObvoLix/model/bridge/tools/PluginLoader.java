package ObvoLix.model.bridge.tools;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

/** The debug tool of the game activity: attached in onCreate, its dialog opened by the game. */
public class PluginLoader {
    private static final PluginLoader INSTANCE = new PluginLoader();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    public AlertDialog dialog;

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showDialog() {
    }
}
