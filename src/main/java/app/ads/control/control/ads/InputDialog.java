/*
 * Shows an AlertDialog with one EditText; pressing OK hands the dialog's title and the typed text
 * to the listener's onResult, and any dismissal then calls onDismiss.
 */
package app.ads.control.control.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

/**
 * 输入框：确定时把标题与输入交给 Listener.onResult，关闭时 onDismiss
 */
public class InputDialog {
    private final AlertDialog dialog;
    private final EditText input;
    private final String title;
    /**
     * Null until setListener; the button and dismiss lambdas read this field when they fire, so it
     * may be set before or after show().
     */
    private Listener listener;

    public InputDialog(Activity activity, String title, String hint) {
        this.title = title;
        input = new EditText(activity);
        input.setHint(hint);
        dialog = new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onResult(InputDialog.this.title, input.getText().toString());
                    }
                }).create();
        // OK also dismisses the dialog, so onDismiss follows onResult.
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismiss(InputDialog.this);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface Listener {
        void onResult(String key, String value);

        void onDismiss(InputDialog inputDialog);
    }
}
