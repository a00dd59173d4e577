/*
 * Polls a view on a handler until it is shown and partly visible, then calls the listener one
 * time.
 */
package ad;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

// Checks that an ad's container really shows on screen, then tells the listener once.
public final class ShowAdHelper {

    /**
     * Post it once; each run that finds the view hidden or off screen reposts itself after 500 ms
     * and keeps retrying with no limit.
     */
    public static class ShowRunnable implements Runnable {
        private static final long RETRY_DELAY = 500;
        private final Handler handler;
        private final View view;
        private final ShowListener listener;
        /**
         * Set before the callback, so any run still queued returns without calling the listener
         * again.
         */
        private boolean shown;

        public interface ShowListener {
            void onAdShow();
        }

        public ShowRunnable(Handler handler, View view, ShowListener listener) {
            this.handler = handler;
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (shown) {
                return;
            }
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                shown = true;
                listener.onAdShow();
            } else {
                handler.postDelayed(this, RETRY_DELAY);
            }
        }
    }
}
