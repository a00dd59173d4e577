package ad.agent.core.base.log;

import com.xiaomi.onetrack.util.Logger2;

/**
 * The ad agent's log: debug lines and notable events, both to the app's log.
 */
public final class AdLog {
    private AdLog() {
    }

    public static void debug(Object... parts) {
        Logger2.log(parts);
    }

    public static void event(Object... parts) {
        Logger2.log(parts);
    }
}
