/*
 * One log sink, taking a priority, tag, message and optional throwable.
 */
package app.sdk.core.common.log;

public interface LogPrinter {

    void log(int priority, String tag, String msg, Throwable tr);

}
