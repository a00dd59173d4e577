package app.sdk.core.common.log;

public interface Placeholder {

    void log(int priority, String tag, String msg, Throwable tr);

}
