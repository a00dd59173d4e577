package app.core.module.ui.dialog.listener;

// An update source offered by the dialog: its name (the key of its download address in the stored config), how it
// opens (0 download, 1 launch the own package, 2 open the name as a uri) and whether the dialog offers a retry.
public class UpdateSource {
    public final String sourceName;
    public final int mode;
    public final boolean retryEnabled;

    public UpdateSource(String sourceName, int mode, boolean retryEnabled) {
        this.sourceName = sourceName;
        this.mode = mode;
        this.retryEnabled = retryEnabled;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getMode() {
        return mode;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }
}
