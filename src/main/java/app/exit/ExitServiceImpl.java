/*
 * Implements the exit service by forwarding both calls to the shared ExitController instance.
 */
package app.exit;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.module.exit.ExitController;
import app.bootstrap.ExitService;

@ServiceImpl
public class ExitServiceImpl implements ExitService {

    @Override
    public void showExitDialog() {
        // Below API level 17 the call does nothing, so no dialog appears on older devices.
        if (Build.VERSION.SDK_INT >= 17) {
            ExitController.getInstance()
                    .showDialog();
        }
    }

    @Override
    public void setExitFlag(boolean flag) {
        ExitController.getInstance()
                .scheduleCheck(flag);
    }

}
