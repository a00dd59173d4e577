// Stand-in for the outside shell's state: the shell is enabled only when its native library is loaded, and none is here.
package shell.runtime.internal.internal.core;

public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
