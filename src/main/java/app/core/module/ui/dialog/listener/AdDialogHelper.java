package app.core.module.ui.dialog.listener;

import android.app.Activity;
import android.widget.TextView;

import app.utils.AppState;

// One shown update dialog: its manager, host activity, source and negative button, shared by its button listeners.
public class AdDialogHelper {
    public final UpdateDialogManager this$0;
    public final Activity textView;
    public final UpdateSource progressBar;
    public final TextView negativeButton;

    public AdDialogHelper(UpdateDialogManager this$0, Activity textView, UpdateSource progressBar, TextView negativeButton) {
        this.this$0 = this$0;
        this.textView = textView;
        this.progressBar = progressBar;
        this.negativeButton = negativeButton;
    }

    // Counts the negative button down, one CountDownRunnable a second
    public void startCountDown(int seconds) {
        this$0.countDownSeconds = seconds;
        for (int i = 1; i <= seconds; i++) {
            AppState.mainHandler.postDelayed(new CountDownRunnable(this), i * 1000L);
        }
    }
}
