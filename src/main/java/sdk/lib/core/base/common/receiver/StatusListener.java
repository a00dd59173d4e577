package sdk.lib.core.base.common.receiver;

// What the status receiver (StatusReceiver) reports each broadcast status to.
public interface StatusListener {
    void onInstallStart();

    void onInstallSuccess();

    void show(int id);

    void load(Object ad, int id);

    void close(Object ad, Object info);

    void dismiss(Object ad);

    void click(Object ad);

    void error(Object ad, int code);

    void destroy();
}
