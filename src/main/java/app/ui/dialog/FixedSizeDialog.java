/*
 * Applies the stored width and height to the window's layout params each time show runs, after the
 * base show has completed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 固定宽高(dp)的对话框，-2 表示按内容
 */
public class FixedSizeDialog extends Dialog {
    public final float widthDp;
    public final float heightDp;

    public FixedSizeDialog(Context context, float widthDp, float heightDp, int layoutId, int themeResId) {
        super(context, themeResId);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        setContentView(layoutId);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = toPx(widthDp);
            lp.height = toPx(heightDp);
            window.setAttributes(lp);
        }
    }

    private int toPx(float dp) {
        if (dp < 0) {
            // Negative values pass through unchanged, so -1 and -2 keep their meaning as
            // MATCH_PARENT and WRAP_CONTENT.
            return (int) dp;
        }
        // Rounded to the nearest pixel: 50 dp at density 2.75 gives 137.5, plus 0.5 is 138.0,
        // which casts to 138.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }
}
