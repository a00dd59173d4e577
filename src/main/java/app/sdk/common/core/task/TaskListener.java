/*
 * Callback pair fired around a task's run, receiving that task.
 */
package app.sdk.common.core.task;

public interface TaskListener {
    void onStart(Task manager);

    void onEnd(Task task);
}
