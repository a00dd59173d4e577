/*
 * Base for reflectively loaded tasks; initialize returning true is what gets a task kept.
 */
package app.startup.task;

import android.content.Context;

public abstract class InitTask {
    public abstract boolean initialize(Context context);
}
