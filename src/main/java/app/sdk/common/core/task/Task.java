/*
 * Runnable base task: run calls onStart, then the subclass's runTask, then onEnd, on the listener
 * when one is set.
 */
package app.sdk.common.core.task;

public abstract class Task implements Runnable {

    public int submitTime = 0;

    public TaskListener listener;

    @Override
    public void run() {
        TaskListener startListener = listener;
        if (startListener != null) {
            startListener.onStart(this);
        }
        runTask();
        // The field is read again here, so a listener assigned during runTask receives onEnd
        // without having seen onStart.
        TaskListener endListener = listener;
        if (endListener != null) {
            endListener.onEnd(this);
        }
    }

    public int getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(int time) {
        this.submitTime = time;
    }

    public abstract void runTask();
}
