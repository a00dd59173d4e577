package app.ads.control.control.base;

import java.util.HashMap;

/**
 * 远程下发的键值；未下发的键为 ""
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    public final HashMap<String, String> values = new HashMap<>();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
