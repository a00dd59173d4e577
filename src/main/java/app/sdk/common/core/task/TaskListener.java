/*
 * Callback pair fired around a task's run, receiving that task.
 */
package app.sdk.common.core.task;

public interface TaskListener {
    void onStart(AdApiHolder manager);

    void onEnd(AdApiHolder task);
}
