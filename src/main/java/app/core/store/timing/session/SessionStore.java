/*
 * Keeps one shared timestamp value in a single process-wide instance created on first access.
 */
package app.core.store.timing.session;

public class SessionStore {
    public long timestamp = 0L;
    public static SessionStore instance;

    public static SessionStore getInstance() {
        if (null == instance) {
            instance = new SessionStore();
        }
        return instance;
    }

}
