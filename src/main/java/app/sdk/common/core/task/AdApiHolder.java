/*
 * Runnable base task: run calls onStart, then the subclass's feedAds, then onEnd, on the listener
 * when one is set.
 */
package app.sdk.common.core.task;

public abstract class AdApiHolder implements Runnable {

    public int activityPosition = 0;

    public TaskListener adIds;

    @Override
    public void run() {
        TaskListener startListener = adIds;
        if (startListener != null) {
            startListener.onStart(this);
        }
        feedAds();
        // The field is read again here, so a listener assigned during feedAds receives onEnd
        // without having seen onStart.
        TaskListener endListener = adIds;
        if (endListener != null) {
            endListener.onEnd(this);
        }
    }

    public int getActivityPosition() {
        return activityPosition;
    }

    public void setActivityPosition(int position) {
        this.activityPosition = position;
    }

    public abstract void feedAds();
}
