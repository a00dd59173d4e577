/*
 * Accepts a JS interface name only if it is a legal Java identifier: an identifier-start first
 * character, then identifier-part characters.
 */
package adsdk.core.feed.ui.internal.util;

/**
 * JS 接口名检查：非空且为合法的 Java 标识符
 */
public final class JsInterfaceNameChecker {
    private JsInterfaceNameChecker() {
    }

    public static boolean isValidInterfaceName(String name) {
        // Null or empty fails at once; for example "1ad" fails on its first character and "ad_1"
        // passes.
        if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
