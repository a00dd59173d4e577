package app.startup.task;

import android.content.Context;

public abstract class Placeholder {
    public abstract boolean initialize(Context context);
}
