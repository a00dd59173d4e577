/*
 * Runnable that hands the helper's manager, activity, source and negative button to
 * DialogHolder.countDown when run.
 */
package app.core.module.ui.dialog.listener;

public class CountDownRunnable implements Runnable {
    public final AdDialogHelper this$1;

    public CountDownRunnable(AdDialogHelper this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        DialogHolder.countDown(this$1.manager, this$1.activity, this$1.source, this$1.negativeButton);
    }
}
