/*
 * Shows an exit confirmation dialog on the activity held by AppState.activityRef, skipping it when
 * there is none or it is finishing. exitFlag is read only when the dialog is dismissed. If it is
 * set, exit relaunches the launch activity when the restart flag holds, then kills all processes
 * when the exit flag holds.
 */
package app.module.exit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.yh.kxxfk.mi.R;

import app.exit.dialog.ExitConfirmDialog;
import app.exit.util.AppProcessUtils;
import app.utils.AppState;

/**
 * 退出确认框；设置了退出标记时，确认框关闭后按远程的重启、退出标记重启或结束进程
 */
public class ExitController {
    private static final ExitController INSTANCE = new ExitController();
    public boolean exitFlag;

    public static ExitController getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the flag; the value at dismiss time counts, not the value when the dialog was
     * shown.
     */
    public void scheduleCheck(boolean flag) {
        exitFlag = flag;
    }

    public void showDialog() {
        final Activity activity = AppState.activityRef == null ? null : AppState.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ExitConfirmDialog dialog = new ExitConfirmDialog(activity, R.style.jke);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (exitFlag) {
                    exit(activity);
                }
            }
        });
        dialog.show();
    }

    private void exit(Activity activity) {
        // The two checks are independent: with both flags set, the launch intent is started before
        // the processes are killed.
        if (AppProcessUtils.checkRestartFlag()) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (launch != null) {
                activity.startActivity(launch);
            }
        }
        if (AppProcessUtils.checkExitFlag()) {
            AppProcessUtils.killAllProcesses(activity);
        }
    }
}
