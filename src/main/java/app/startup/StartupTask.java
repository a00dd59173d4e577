/*
 * Contract for startup work: an eager flag and a start step.
 */
package app.startup;

import android.app.Application;

public interface StartupTask {

    boolean isEager();

    void start(Application context);

}
