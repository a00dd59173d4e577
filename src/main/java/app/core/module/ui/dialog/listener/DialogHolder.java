package app.core.module.ui.dialog.listener;

import android.app.Activity;
import android.widget.TextView;

import com.yh.kxxfk.mi.R;

public final class DialogHolder {
    private DialogHolder() {
    }

    // One tick: the negative button shows the seconds left and is enabled when none are left
    public static void countDown(UpdateDialogManager manager, Activity activity, UpdateSource source, TextView negativeButton) {
        if (activity.isFinishing()) {
            return;
        }
        manager.countDownSeconds--;
        if (manager.countDownSeconds > 0) {
            negativeButton.setEnabled(false);
            negativeButton.setText(activity.getString(R.string.update_wait, manager.countDownSeconds));
        } else {
            negativeButton.setEnabled(true);
            negativeButton.setText(R.string.update_close);
        }
    }
}
