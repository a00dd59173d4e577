package app.pay.bridge;

import java.util.HashMap;

/** What the game activity keeps between calls: the last deep-link parameters and the hide-ad flag. */
public class AdCache {
    private static final AdCache INSTANCE = new AdCache();
    private HashMap<String, String> deeplinkParams = new HashMap<>();
    private int hideAdFlag;

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams = params;
    }

    public HashMap<String, String> getDeeplinkParams() {
        return deeplinkParams;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }
}
