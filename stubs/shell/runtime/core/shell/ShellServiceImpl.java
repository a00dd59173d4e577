// Stand-in for the outside shell loader (a native host program that is not rebuilt): it only records that it was started.
package shell.runtime.core.shell;

import android.app.Application;
import android.content.Context;

import shell.runtime.internal.core.registry.shell.ShellService;

public class ShellServiceImpl implements ShellService {
    public boolean attached;
    public boolean created;

    @Override
    public void attachBaseContext(Application application, Context base) {
        attached = true;
    }

    @Override
    public void onApplicationCreate(Application application) {
        created = true;
    }
}
