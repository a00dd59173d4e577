package app.core.module.ui.dialog.listener;

public class CountDownRunnable implements Runnable {
    public final AdDialogHelper this$1;

    public CountDownRunnable(AdDialogHelper this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        AdDialogHelper adDialogHelper = this.this$1;
        DialogHolder.countDown(adDialogHelper.manager, adDialogHelper.activity, adDialogHelper.source, adDialogHelper.negativeButton);
    }
}
