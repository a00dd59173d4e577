/*
 * Runs the exit dialog task. If the task throws a runtime exception, it logs the error and reports
 * EXIT_CANCELED, so the exit listener still gets an answer and the game keeps running.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.log.Logger;

/**
 * 弹出退出确认框；框弹不出来时（界面资源缺失）不退出，按取消回调。
 */
class ExitDialogRunner implements Runnable {
    private final MiCommplatform platform;
    private final ExitConfirmDialogTask task;

    ExitDialogRunner(MiCommplatform platform, ExitConfirmDialogTask task) {
        this.platform = platform;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Logger.e(MiCommplatform.TAG, "exit dialog: " + e);
            platform.finishExit(MiCommplatform.EXIT_CANCELED);
        }
    }
}
