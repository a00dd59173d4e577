/*
 * Singleton holding the last deep-link parameters and the hide-ad flag, which starts at 0.
 */
package app.pay.bridge;

import java.util.HashMap;

/**
 * 最近一次深度链接的参数与隐藏广告标记(1 = 隐藏)
 */
public final class DeepLinkState {
    private static final DeepLinkState INSTANCE = new DeepLinkState();
    public HashMap<String, String> deeplinkParams = new HashMap<>();
    public int hideAdFlag;

    public static DeepLinkState getInstance() {
        return INSTANCE;
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        // Keeps the caller's map itself, not a copy, so later changes to it show here.
        deeplinkParams = params;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }
}
