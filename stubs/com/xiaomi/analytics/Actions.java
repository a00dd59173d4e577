// Stand-in for the analytics SDK's event factory (not served by any registry).
package com.xiaomi.analytics;

public final class Actions {

    public static Action newCustomAction() {
        return new Action(null);
    }

    public static AdAction newAdAction(String name) {
        return new AdAction(null, name);
    }

    public static AdAction newAdAction(String category, String name) {
        return new AdAction(category, name);
    }
}
