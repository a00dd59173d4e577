// Stand-in for the outside shell loader's service type (the host program is not rebuilt): its Application hooks.
package shell.runtime.internal.core.registry.shell;

import android.app.Application;
import android.content.Context;

/**
 * 壳服务：随应用启动
 */
public interface ShellService {
    void attachBaseContext(Application application, Context base);

    void onApplicationCreate(Application application);
}
