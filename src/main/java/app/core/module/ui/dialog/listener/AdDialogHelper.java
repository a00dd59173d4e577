package app.core.module.ui.dialog.listener;

import android.app.Activity;
import android.widget.TextView;

import app.utils.AppState;

// One shown update dialog: its manager, host activity, source and negative button, shared by its button listeners.
public class AdDialogHelper {
    public final UpdateDialogManager manager;
    public final Activity activity;
    public final UpdateSource source;
    public final TextView negativeButton;

    public AdDialogHelper(UpdateDialogManager manager, Activity activity, UpdateSource source, TextView negativeButton) {
        this.manager = manager;
        this.activity = activity;
        this.source = source;
        this.negativeButton = negativeButton;
    }

    // Counts the negative button down, one CountDownRunnable a second
    public void startCountDown(int seconds) {
        manager.countDownSeconds = seconds;
        for (int i = 1; i <= seconds; i++) {
            AppState.mainHandler.postDelayed(new CountDownRunnable(this), i * 1000L);
        }
    }
}
