/*
 * Keeps one shared tool with a weak link to the game activity. showDialog builds a dialog on that
 * activity's UI thread that shows the current server config as JSON. Its two buttons turn
 * PayBridge's log flag on or off.
 */
package ObvoLix.model.bridge.tools;

import android.app.Activity;
import android.app.AlertDialog;

import com.yh.kxxfk.mi.R;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import ObvoLix.model.bridge.PayBridge;
import ObvoLix.model.common.common.config.RemoteConfig;

/** The debug tool of the game activity: attached in onCreate; its dialog shows the config and turns the logs on or off. */
public class DebugTool {
    private static final DebugTool INSTANCE = new DebugTool();
    /**
     * Weak so the tool never keeps a finished activity alive; until attach runs it holds null and
     * showDialog does nothing.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    public AlertDialog dialog;

    public static DebugTool getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showDialog() {
        final Activity act = activity.get();
        // A collected or finishing activity cannot host a dialog, so the call is dropped.
        if (act == null || act.isFinishing()) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = new AlertDialog.Builder(act)
                        .setTitle(R.string.bridge_debug_title)
                        .setMessage(new JSONObject(RemoteConfig.getInstance().values()).toString())
                        .setPositiveButton(R.string.bridge_debug_log_on, (d, which) -> PayBridge.getInstance().setLogFlag(true))
                        .setNegativeButton(R.string.bridge_debug_log_off, (d, which) -> PayBridge.getInstance().setLogFlag(false))
                        .show();
            }
        });
    }
}
