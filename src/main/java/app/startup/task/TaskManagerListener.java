/*
 * Implements TaskManager.TaskCallback without adding any members of its own.
 */
package app.startup.task;

public class TaskManagerListener implements app.startup.task.TaskManager.TaskCallback {
}
