// Stand-in for the outside shell loader (a native host program that is not rebuilt): it does nothing when started.
package shell.runtime.core.shell;

import android.app.Application;
import android.content.Context;

import shell.runtime.internal.core.registry.shell.ShellService;

public class ShellServiceImpl implements ShellService {
    @Override
    public void attachBaseContext(Application application, Context base) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }
}
